/*
 * Data-binding component that gives generated bindings one FragmentBindingAdapter built for a
 * single fragment, so its instance methods can load images through Glide.
 */
package com.selvelix.usermodule.common.binding

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.Fragment

class FragmentBindingComponent(fragment: Fragment) : DataBindingComponent {
    private val adapter = FragmentBindingAdapter(fragment)
    override fun getFragmentBindingAdapter(): FragmentBindingAdapter = adapter
}
