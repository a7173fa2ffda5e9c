/*
 * Holds one inflated row layout for list adapters and caches the child views looked up in it. A
 * new holder stores itself as the row view's tag, which lets getInstance pull it back out when the
 * list passes in a recycled view and simply update its position. The setter methods find their
 * target through the cache and return the holder so calls can be chained.
 */
package client.torsavan_overseas.base.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

class BaseViewHolder private constructor(context: Context, parent: ViewGroup?, position: Int, layoutId: Int) {
    var position: Int
        private set
    val convertView: View

    /**
     * Maps a view id to the view found for it, so each id is searched in the layout once per
     * holder.
     */
    private val mViews: SparseArray<View>
    fun <T : View> getView(viewId: Int): T {
        var view = mViews[viewId]
        // A missing id also reaches this branch, and because SparseArray returns null for a stored
        // null, that id is searched again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId)
            mViews.put(viewId, view)
        }
        return view as T
    }

    companion object {
        fun getInstance(context: Context, parent: ViewGroup, position: Int, layoutId: Int, convertView: View?): BaseViewHolder {
            // For example, a row first built for position 0 and later recycled for position 7
            // comes back with its cached views and position 7. A recycled view whose tag is null
            // throws TypeCastException.
            return if (convertView == null) BaseViewHolder(context, parent, position, layoutId) else (convertView.tag as BaseViewHolder? ?: throw TypeCastException("null cannot be cast to non-null type client.torsavan_overseas.base.ui.adapter.BaseViewHolder")).apply { this.position = position; }
        }
    }

    fun setText(viewId: Int, text: String?): BaseViewHolder {
        val view = getView<TextView>(viewId)
        // A null text leaves the view's previous text, which on a recycled row may belong to
        // another item.
        if (text != null)
            view!!.text = text
        return this
    }

    fun setAdapter(viewId: Int, adapter: BaseAdapter): BaseViewHolder {
        val view = getView<GridView>(viewId)
        if (view != null)
            view!!.adapter = adapter
        return this
    }

    fun setOnClickListener(viewId: Int, onClickListener: View.OnClickListener?): BaseViewHolder {
        val view = getView<View>(viewId)
        if (onClickListener != null)
            view!!.setOnClickListener(onClickListener)
        return this
    }

    fun setOnItemClickListener(viewId: Int, onItemClickListener: AdapterView.OnItemClickListener?): BaseViewHolder {
        val view = getView<GridView>(viewId)
        if (onItemClickListener != null)
            view!!.onItemClickListener = onItemClickListener
        return this
    }

    fun setVisibled(viewId: Int, visibility: Int): BaseViewHolder {
        val view = getView<View>(viewId)
        if (view != null)
            view!!.visibility = visibility
        return this
    }

    fun setText(viewId: Int, text: SpannableString?): BaseViewHolder {
        val view = getView<TextView>(viewId)
        if (text != null)
            view!!.text = text
        return this
    }

    fun setText(viewId: Int, text: Spanned?): BaseViewHolder {
        val view = getView<TextView>(viewId)
        if (text != null)
            view!!.text = text
        return this
    }

    fun setImageView(viewId: Int, drawableRes: Int): BaseViewHolder {
        val view = getView<ImageView>(viewId)
        if (view != null)
            view!!.setImageResource(drawableRes)
        return this
    }

    fun setImageView(activity: Activity, viewId: Int, imageUrl: String): BaseViewHolder {
        val view = getView<ImageView>(viewId)
        return this
    }


    fun setChecked(resId: Int, isCheck: Boolean): BaseViewHolder {
        val view = getView<CheckBox>(resId)
        if (view != null)
            view!!.isChecked = isCheck
        return this
    }

    /**
     * color is a color resource id, resolved through the context's resources.
     */
    fun setTextColor(mContext: Context, viewId: Int, color: Int): BaseViewHolder {

        val view = getView<TextView>(viewId)
        view!!.setTextColor(mContext!!.resources.getColor(color))
        return this
    }

    /**
     * Color.parseColor takes strings such as "#FF0000" and throws IllegalArgumentException on a
     * format it doesn't recognise.
     */
    fun setTextColor(viewId: Int, color: String): BaseViewHolder {

        val view = getView<TextView>(viewId)
        view!!.setTextColor(Color.parseColor(color))
        return this
    }

    /**
     * Setting a background also forces the view to be visible.
     */
    fun setBackground(viewId: Int, resid: Int) {
        val view = getView<View>(viewId)
        view!!.setBackgroundResource(resid)
        view!!.visibility = View.VISIBLE
    }

    /**
     * Enabled and clickable are switched together, so a disabled view stops taking clicks.
     */
    fun setCanDown(viewId: Int, enabled: Boolean) {
        val view = getView<View>(viewId)
        view!!.isEnabled = enabled
        view!!.isClickable = enabled
    }

    init {
        mViews = SparseArray()
        this.position = position
        // attachToRoot is false so the parent only supplies layout parameters. The adapter returns
        // the view and the list adds it itself.
        convertView = LayoutInflater.from(context!!).inflate(layoutId, parent, false)
        convertView!!.tag = this
    }
}
