/*
 * Full-screen photo viewer. onCreate builds a ViewPager whose adapter creates a new ImageView per
 * page and copies into it the drawable of the view the listener returns. The page is removed when
 * the pager destroys it, and the pager opens at index.
 */
package com.torsavan.provider.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pages through size photos starting at index; each page shows the picture of the view that the
 * listener returns for it, and a tap closes the dialog.
 */
class PhotoViewDialog(
    context: Context,
    private val listener: OnPhotoPreviewListener,
    private val size: Int = 1,
    private val index: Int = 0
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    interface OnPhotoPreviewListener {
        fun onPhotoPreview(index: Int): View
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager(context)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = size

            // instantiateItem returns the page view itself as its key, so identity is the match.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val photo = ImageView(context)
                // A returned view that is not an ImageView, or one with no drawable, leaves the
                // page blank.
                val source = listener.onPhotoPreview(position) as? ImageView
                // newDrawable gives this page its own drawable sharing the source's state, not the
                // same instance.
                photo.setImageDrawable(source?.drawable?.constantState?.newDrawable())
                photo.setOnClickListener { dismiss() }
                container.addView(photo)
                return photo
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        pager.currentItem = index
        setContentView(pager)
    }
}
