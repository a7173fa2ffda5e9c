/*
 * Answers every preview request with the one ImageView given at construction, whatever index the
 * dialog asks for.
 */
package com.xd.liemoneylife.ui.adapter

import android.view.View
import android.widget.ImageView
import com.torsavan.provider.ui.dialog.PhotoViewDialog

class SharePhotoPreviewListener(private val imageView: ImageView) :
    PhotoViewDialog.OnPhotoPreviewListener {
    override fun onPhotoPreview(index: Int): View {
        return imageView
    }

}
