/*
 * Lets a success handler be passed wherever RxJava expects a Consumer, forwarding each value to
 * it.
 */
package com.selvelix.usermodule.http

import io.reactivex.functions.Consumer

interface AppObserver<T> : Consumer<T> {
    fun onRequestSuccess(t: T?)

    override fun accept(t: T) = onRequestSuccess(t)
}
