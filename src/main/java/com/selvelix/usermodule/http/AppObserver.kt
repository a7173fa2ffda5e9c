package com.selvelix.usermodule.http

import io.reactivex.functions.Consumer

// The AppObserver: an Rx Consumer that hands each value to onRequestSuccess.
interface AppObserver<T> : Consumer<T> {
    fun onRequestSuccess(t: T?)

    override fun accept(t: T) = onRequestSuccess(t)
}
