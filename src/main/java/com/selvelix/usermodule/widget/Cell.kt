/*
 * Shows a labelled row by inflating cell_layout into itself and putting a title and a value into
 * its two text views. Both start from the XML attributes title and value and can be changed later
 * through the matching properties.
 */
package com.selvelix.usermodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvelix.usermodule.R

class Cell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var title: String? = null
        set(value) {
            field = value
            // The text view is looked up again on every assignment.
            root.findViewById<TextView>(R.id.tv_title).text = title
        }
    var value: String? = null
        set(value) {
            field = value
            root.findViewById<TextView>(R.id.tv_content).text = value
        }

    private val root: View

    init {
        // root must be assigned before title and value are set below, because both setters find
        // their text views through it.
        root = LayoutInflater.from(context).inflate(R.layout.cell_layout, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.Cell)
        title = array.getString(R.styleable.Cell_title)
        value = array.getString(R.styleable.Cell_value)
        // Recycled only after both strings are read.
        array.recycle()
    }
}
