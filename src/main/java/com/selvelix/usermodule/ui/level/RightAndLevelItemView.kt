/*
 * A row view that shows a percentage and a label. It inflates its layout into itself at
 * construction and offers setters. The Int overload formats the number and then hands the text to
 * the String overload.
 */
package com.selvelix.usermodule.ui.level

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvelix.usermodule.R

class RightAndLevelItemView
    /**
     * Only the XML inflation constructor exists, so instances come from layouts.
     */
    constructor(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    private val percentTextView: TextView
    private val nameTextView: TextView

    init {
        // Inflating with this as root attaches the children and returns this, so findViewById
        // inside run searches this view.
        LayoutInflater.from(context).inflate(R.layout.right_and_level_item_view, this).run {
            percentTextView = findViewById(R.id.tv_percent)
            nameTextView = findViewById(R.id.tv_name)
        }
    }

    fun setPercent(percent: String) {
        percentTextView.text = percent
    }

    fun setPercent(percent: Int) {
        // Single digits get a leading zero; three-digit values get a small left padding
        var percentString = percent.toString()
        // For example, 6 becomes "06", while 86 stays "86".
        if(percent<10) {
            percentString = "0$percentString"
        }
        if(percent > 99) {
            // For example, 100 keeps its text "100" but gets a 10-pixel left inset.
            percentTextView.setPadding(10, 0, 0, 0)
        }
        setPercent(percentString)
    }

    fun setName(name: String) {
        nameTextView.text = name
    }
}
