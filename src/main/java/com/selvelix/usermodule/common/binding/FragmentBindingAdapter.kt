/*
 * Holds data-binding adapters that load images with Glide, tied to one fragment's lifecycle.
 * bindImage loads any URL with a placeholder. bindAvatar picks a default avatar from a sex code
 * and loads the URL only when the stored user has WeChat linked.
 */
package com.selvelix.usermodule.common.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment

import client.torsavan_overseas.base.common.user.UserInfo
import client.torsavan_overseas.base.common.user.UserStorage

import com.bumptech.glide.Glide
import com.selvelix.usermodule.R

class FragmentBindingAdapter(val fragment: Fragment) {

    /**
     * With requireAll false, a layout may set just one of the two attributes. A missing
     * placeholder falls back to the launcher icon.
     */
    @BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
    fun bindImage(imageView: ImageView, url: String?, placeholder: Drawable?) {
        Glide.with(fragment).load(url)
            .placeholder(
                placeholder ?: ContextCompat.getDrawable(imageView.context, R.drawable.ic_launcher)
            )
            .into(imageView)
    }


    @BindingAdapter(value = ["avatar", "sex"], requireAll = true)
    fun bindAvatar(imageView: ImageView, url: String?, sex: Int) {
         // Any code other than MALE or FEMALE, including UNSET, gets the unknown avatar.
         var defaultAvatar =
            if (sex == UserInfo.SEX.MALE.code) {
                R.drawable.ic_default_avatar_male_per65
            } else if (sex == UserInfo.SEX.FEMALE.code) {
                R.drawable.ic_default_avatar_famale_per65
            } else if (sex == UserInfo.SEX.UNSET.code) {
                R.drawable.ic_default_avatar_unknown_per65
            } else {
                R.drawable.ic_default_avatar_unknown_per65
            }
        // If the stored user info is null or hasWechat isn't true, the default avatar is loaded
        // and url is ignored.
        if (UserStorage.getUserInfo()?.hasWechat == true) {
            Glide.with(fragment).load(url).placeholder(defaultAvatar).into(imageView)
        } else {
            Glide.with(fragment).load(defaultAvatar).placeholder(defaultAvatar).into(imageView)
        }
    }
}
