/*
 * Repeats the IEditSearch setup of EditSearchActivity for MVP screens, keeping BaseMvpActivity's
 * view and presenter type parameters so subclasses still get their typed presenter.
 */
package com.torsavan.provider.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import client.torsavan_overseas.base.mvp.view.IBaseView
import client.torsavan_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.ui.bridge.IEditSearch

/**
 * P must be a BasePresenter of the same view type V, so a presenter cannot be paired with a
 * different view interface.
 */
abstract class EditSearchMvpActivity<V : IBaseView, P : BasePresenter<V>> : BaseMvpActivity<V, P>(), IEditSearch {

    override var searchEditContent: String = ""
    override var searchAble: Boolean = false
    /**
     * Each lateinit view throws UninitializedPropertyAccessException if read before assignment.
     */
    override lateinit var llSearch: LinearLayout
    override lateinit var searchRight: LinearLayout
    override lateinit var ivDeleteSearch: ImageView
    override lateinit var searchEdit: EditText

    override lateinit var searchBack: LinearLayout
    override lateinit var tvTitle: TextView
    override lateinit var tvRight: TextView
    override lateinit var ivRight: ImageView

    override fun initView() {
        initSearchLayout(this)
    }
}
