package client.xiudian_overseas.base.net

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the running requests, so that they are cancelled when their screen closes.
 */
object RxApiCancelManager {
    private var disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun cancelAll() {
        disposables.dispose()
        disposables = CompositeDisposable()
    }
}
