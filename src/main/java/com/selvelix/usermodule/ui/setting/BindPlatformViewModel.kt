/*
 * Supplies five hard-coded platforms as a single-item Flowable that is subscribed on the io
 * scheduler and delivered on the main thread, so callers can touch views directly in onNext.
 */
package com.selvelix.usermodule.ui.setting

import androidx.lifecycle.ViewModel
import com.selvelix.usermodule.ui.setting.entities.Platform
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindPlatformViewModel : ViewModel() {


    fun getPlatForms(): Flowable<List<Platform>> {
        val list = ArrayList<Platform>()
        list.add(Platform("", "淘宝"))
        list.add(Platform("", "京东"))
        list.add(Platform("", "拼多多"))
        list.add(Platform("", "蘑菇街"))
        list.add(Platform("", "唯品会"))
        return Flowable.just<List<Platform>>(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
