/*
 * Gives a plain BaseActivity the state and view fields that IEditSearch declares, and starts the
 * search layout setup from initView by passing the activity itself.
 */
package com.torsavan.provider.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.torsavan_overseas.base.ui.BaseActivity

import com.torsavan.provider.ui.bridge.IEditSearch

abstract class EditSearchActivity : BaseActivity(), IEditSearch {

    override var searchEditContent: String = ""
    override var searchAble: Boolean = false
    /**
     * Reading any of these lateinit views before it is assigned throws
     * UninitializedPropertyAccessException.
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
