/*
 * Base adapter for an AdapterView that binds each row through a recycled BaseViewHolder. getView
 * fetches or builds the holder for the row, then passes it with the item and position to the
 * subclass's abstract getView for binding.
 */
package client.torsavan_overseas.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import java.util.ArrayList

abstract class BaseListAdapter<T>(mContext: Context, datas: List<T>?, mLayoutId: Int) : BaseAdapter() {
    var mContext: Context
    var mLayoutId: Int
    var datas: List<T> = ArrayList()
        protected set

    protected var mInflater: LayoutInflater
    abstract fun getView(holder: BaseViewHolder, t: T, pos: Int)

    /**
     * Stores the list reference rather than a copy, then asks the view to redraw, so later changes
     * to mLists appear on the next refresh.
     */
    fun notityAdapter(mLists: ArrayList<T>){
        datas = mLists
        notifyDataSetChanged()
    }

    override fun getCount(): Int = datas.size

    override fun getItem(position: Int): T {
        return datas!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: BaseViewHolder = BaseViewHolder.getInstance(mContext, parent, position, mLayoutId, convertView)
        getView(holder, getItem(position), position)
        return holder.convertView!!
    }

    init {
        this.mContext = mContext
        this.mLayoutId = mLayoutId
        // A null list leaves the empty ArrayList in place, so getCount returns 0.
        if (datas != null)
            this.datas = datas

        mInflater = LayoutInflater.from(mContext!!)
    }
}
