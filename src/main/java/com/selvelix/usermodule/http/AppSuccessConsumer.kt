/*
 * Success consumer that runs the provider's next-item hook, then passes each item to onSuccess.
 */
package com.selvelix.usermodule.http

import io.reactivex.functions.Consumer

class AppSuccessConsumer<T>(private val provider: AppSubscribeProvider, private val onSuccess:(t:T)->Unit) :
    Consumer<T> {
    override fun accept(t: T) {
        provider.actionOnNext()
        onSuccess(t)
    }
}
