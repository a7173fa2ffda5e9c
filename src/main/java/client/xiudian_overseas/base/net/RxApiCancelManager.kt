package client.xiudian_overseas.base.net

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the running requests by the screen (context) that started them, so that they are
 * cancelled when that screen closes.
 */
object RxApiCancelManager {
    private val disposables = HashMap<Context, CompositeDisposable>()

    fun addDisposable(context: Context, disposable: Disposable) {
        // One CompositeDisposable per context, made on the first add.
        disposables.getOrPut(context) { CompositeDisposable() }.add(disposable)
    }

    fun cancelAll(context: Context) {
        // Removing the entry frees the map's reference to the closed screen; a later add starts a
        // fresh composite.
        disposables.remove(context)?.dispose()
    }
}
