/*
 * Binds a search header's views from an Activity and drives them, so that typing feeds the
 * implementer's search callback. Helper methods switch between a title and a search field, or
 * limit what the field accepts. initSearchLayout must run before any other method, because it
 * assigns the view properties that the rest read. Implementers supply storage for those properties
 * and for the shared searchEditContent and searchAble state. They also supply search, and may
 * override the two hooks at the end.
 */
package com.torsavan.provider.ui.bridge

import android.app.Activity
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.torsavan_overseas.base.ext.isNotNullOrEmpty
import client.torsavan_overseas.base.ext.onClick
import client.torsavan_overseas.base.ext.resStr
import client.torsavan_overseas.base.util.TextWatcherUtils

import com.torsavan.provider.R
import com.torsavan.provider.ext.setEditTextInputLength
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChat
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndNum
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndNumAndLength

interface IEditSearch {

    var searchBack: LinearLayout

    var tvTitle: TextView

    var llSearch: LinearLayout

    var searchEdit: EditText

    var searchEditContent: String

    var searchRight: LinearLayout

    var ivDeleteSearch: ImageView

    var tvRight: TextView

    var ivRight: ImageView

    var searchAble: Boolean

    fun initSearchLayout(activity: Activity) {
        searchBack = activity.findViewById(R.id.searchBack)
        searchEdit = activity.findViewById(R.id.searchEdit)
        searchRight = activity.findViewById(R.id.searchRight)
        ivDeleteSearch = activity.findViewById(R.id.ivDeleteSearch)
        tvTitle = activity.findViewById(R.id.tvTitle)
        llSearch = activity.findViewById(R.id.llSearch)
        tvRight = activity.findViewById(R.id.tvRight)
        ivRight = activity.findViewById(R.id.ivRight)
        //返回
        searchBack onClick {
            activity.onBackPressed()
        }
        //监听输入事件
        if (isEditAutoSearch()) {
            // Each text change stores the trimmed text in searchEditContent and passes it to
            // search, so whitespace-only input searches with an empty string. The clear icon shows
            // only when that text is non-empty and isDeleteEditIVVisibility returns true; with the
            // default false it stays gone.
            searchEdit.addTextChangedListener(object : TextWatcherUtils() {
                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    this@IEditSearch.searchEditContent = s.toString().trim()
                    search(this@IEditSearch.searchEditContent)
                    //显示删除搜索事件按钮
                    if (this@IEditSearch.searchEditContent.isNotNullOrEmpty() &&
                            isDeleteEditIVVisibility()) {
                        ivDeleteSearch.visibility = View.VISIBLE
                    } else {
                        ivDeleteSearch.visibility = View.GONE
                    }

                }
            })
        }
        //删除按钮
        ivDeleteSearch onClick {
            // Clearing the text fires the watcher above, which calls search with an empty string
            // and hides the icon.
            searchEdit?.setText("")
        }
    }

    /**
     * 设置搜索编辑的hint信息
     */
    fun setEditSearchHint(hint: String) {
        searchEdit.hint = hint
    }

    /**
     * 设置搜索编辑右边边布局是否显示
     */
    fun setSearchRightGone(able: Boolean) {
        // Note the inversion: true hides the layout and removes its space, while false shows it.
        searchRight.visibility = (if (able) View.GONE else View.VISIBLE)
    }

    /**
     * 设置搜索编辑右边边布局是否显示
     */
    fun setSearchRightInVisible(able: Boolean) {
        searchRight.visibility = (if (able) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * 编辑状态
     */
    fun setBankSearchIsVisibility(activity: Activity, able: Boolean) {
        // Each call replaces both click listeners, and each listener toggles by calling this
        // method with the negation of searchAble. For example, with able true the search row and a
        // cancel label show while the title and ivRight hide; tapping cancel then calls with
        // false, which restores the title and ivRight.
        this.searchAble = able
        this.llSearch.visibility = (if (able) View.VISIBLE else View.GONE)
        this.tvTitle.visibility = (if (able) View.GONE else View.VISIBLE)
        this.tvRight.visibility = View.GONE
        this.ivRight.visibility = View.VISIBLE
        this.ivRight onClick {
            setBankSearchIsVisibility(activity, !this.searchAble)
        }
        //取消按钮
        this.tvRight onClick {
            setBankSearchIsVisibility(activity, !this.searchAble)
        }
        if (!this.searchAble) {
            this.tvRight.visibility = View.GONE
            this.ivRight.visibility = View.VISIBLE
        } else {
            this.tvRight.visibility = View.VISIBLE
            this.ivRight.visibility = View.GONE
            this.tvRight.text = activity.resStr(R.string.cancel)
        }
    }

    /**
     * 设置标题
     */
    fun setSearchTitle(title: String) {
        tvTitle.text = title
    }


    /**
     * 设置不能有空格和特殊字符
     */
    fun setSearchInputFilter() {
        setEditTextInputSpaceAndSpeChat(searchEdit)
    }

    /**
     * 设置不能有空格和特殊字符和数字
     */
    fun setSearchInputFilterSpaceNum() {
        setEditTextInputSpaceAndSpeChatAndNum(searchEdit)
    }

    /**
     * 设置只能是数字
     */
    fun setSearchEditNum(activity: Activity) {
        // Requests a numeric keyboard, while the key listener accepts only the characters listed
        // in the string resource; the length limit then falls back to the default of 30.
        searchEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        searchEdit.keyListener =
            DigitsKeyListener.getInstance(activity.resStr(R.string.rule_no_chinese))
        setSearchEditLength()
    }

    /**
     * 设置最大长度
     */
    fun setSearchEditLength(length: Int = 30) {
        // maxEms caps the field's width in ems, while the extension call applies the character
        // limit.
        searchEdit.maxEms = length
        setEditTextInputLength(searchEdit, length)
    }

    /**
     * 设置没有空格和特殊字符数字
     */
    fun setSearchEditInputSpaceAndSpeChatAndNumAndLength(length: Int = 30) {
        searchEdit.maxEms = length
        setEditTextInputSpaceAndSpeChatAndNumAndLength(searchEdit, length)
    }

    /**
     * 设置没有空格和特殊字符
     */
    fun setSearchInputSpaceAndSpeChat(length: Int = 30) {
        searchEdit.maxEms = length
        setEditTextInputSpaceAndSpeChatAndLength(searchEdit, length)
    }

    /**
     * Invoked on every text change while isEditAutoSearch returns true.
     */
    fun search(searchContent: String)
    fun isDeleteEditIVVisibility(): Boolean {
        return false
    }

    /**
     * Returning false skips registering the text watcher, so search is never invoked by
     * initSearchLayout.
     */
    fun isEditAutoSearch(): Boolean {
        return true
    }
}
