/*
 * Shows a user's level as a centred badge. An integer code comes from the levelType attribute or
 * property. make(code) maps it to one of four LEVEL entries, and make(level) then sets the entry's
 * string as the text and picks a background drawable for it.
 */
package com.selvelix.usermodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import client.torsavan_overseas.base.common.user.UserInfo.LEVEL
import com.selvelix.usermodule.R

class LevelTypeMarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    /**
     * -1 matches no level in make(code), so the badge keeps whatever text and background it had.
     */
    var levelType = -1
        set(value) {
            field = value
            make(field)
        }

    init {
        gravity = Gravity.CENTER
        setTextColor(context.resources.getColor(R.color.whiteFEFEFE))
        val array = context.obtainStyledAttributes(attrs, R.styleable.LevelTypeMarkView)
        // This assignment goes through the setter, so the badge is already drawn when the view is
        // built.
        levelType = array.getInt(R.styleable.LevelTypeMarkView_levelType, -1)
        array.recycle()
    }

    /**
     * Compares code with each entry's code in turn; an unmatched code yields null and changes
     * nothing.
     */
    fun make(code:Int){
        val level = when (code) {
            LEVEL.NORMAL.code -> {
                LEVEL.NORMAL
            }
            LEVEL.VIP.code -> {
                LEVEL.VIP
            }
            LEVEL.CITY_MANAGER.code -> {
                LEVEL.CITY_MANAGER
            }
            LEVEL.BRUNCH_COMPANY.code -> {
                LEVEL.BRUNCH_COMPANY
            }
            else -> null
        }

        level?.let {
            make(it)
        }
    }

    /**
     * The when covers every branch as an expression; BRUNCH_COMPANY reuses the VIP background.
     */
    fun make(level: LEVEL) {
        text = level.string
        setBackgroundResource(
            when (level) {
                LEVEL.NORMAL -> {
                    R.drawable.bg_user_type_normal
                }
                LEVEL.VIP -> {
                    R.drawable.bg_user_type_vip
                }
                LEVEL.CITY_MANAGER -> {
                    R.drawable.bg_user_type_manager
                }
                LEVEL.BRUNCH_COMPANY -> {
                    R.drawable.bg_user_type_vip
                }
            }
        )
    }
}
