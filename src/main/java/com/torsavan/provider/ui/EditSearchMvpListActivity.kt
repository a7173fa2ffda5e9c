/*
 * An abstract base for list screens that adds a search bar to the MVP list activity through the
 * IEditSearch contract. The search bar's views are declared lateinit here, and initView binds them
 * after the list activity's own setup has run.
 */
package com.torsavan.provider.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.torsavan_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.ui.bridge.IEditSearch

abstract class EditSearchMvpListActivity<V:IBaseView, P:BasePresenter<V>,D:Any,H : BaseViewHolder> : BaseListMvpActivity<V, P,D,H>(),IEditSearch{

    /**
     * Starts false, so search is off until a subclass or initSearchLayout turns it on.
     */
    override var searchAble: Boolean =false
    override lateinit var tvTitle: TextView
    override lateinit var tvRight: TextView
    override lateinit var ivRight: ImageView
    override lateinit var llSearch: LinearLayout
    override lateinit var searchBack: LinearLayout
    override lateinit var searchRight: LinearLayout
    override lateinit var searchEdit: EditText
    override lateinit var ivDeleteSearch: ImageView
    override var searchEditContent = ""

    override fun initView() {
        super.initView()

        // Reading any lateinit view before this call throws UninitializedPropertyAccessException,
        // so subclasses must call super.initView() before touching the search views.
        initSearchLayout(this)
    }
}
