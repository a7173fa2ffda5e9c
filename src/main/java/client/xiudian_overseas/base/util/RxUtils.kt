/*
 * Turns view events into RxJava streams through RxBinding: throttled clicks go to a callback, and
 * EditText edits feed a combined stream.
 */
package client.xiudian_overseas.base.util

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object RxUtils {
    /**
     * item单击(一秒钟只触发一次防重复点击)
     * @param viewClick 控件
     * @param rxClickOnNext 按钮触发事件
     */
    fun view_Click(viewClick: View, rxClickOnNext: RxClickOnNext?) {
        viewClick
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(unit: Any) {
                    if (rxClickOnNext != null) {
                        rxClickOnNext.clickOnNext(unit)
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * 监听输入框的文字变化（跳过初始值）
     * @param text 输入框
     * @param but Button
     */
    fun edit_CombineLatest(text: EditText, but: Button) {
        // skip(1) drops the current text that textChanges emits on subscribe, so only edits count.
        val changes = text.textChanges().skip(1)
        // combineLatest waits for each of its three sources, which here are all the same stream.
        Observable.combineLatest(
            changes,
            changes,
            changes
        ) { first, last, email -> true
        }.subscribe {  }
    }
}
