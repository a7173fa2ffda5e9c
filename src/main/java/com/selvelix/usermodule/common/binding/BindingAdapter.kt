/*
 * Declares a class with no members.
 */
package com.selvelix.usermodule.common.binding

class BindingAdapter {
}
