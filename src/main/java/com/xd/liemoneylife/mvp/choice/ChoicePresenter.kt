/*
 * Each categoryListP call creates a new ChoiceModel, gives it the one shared anonymous handler,
 * and starts the request. The handler passes categories and toast messages to the view, and drops
 * them when no view is attached. Channel lists are accepted but ignored.
 */
package com.xd.liemoneylife.mvp.choice

import android.content.Context
import client.torsavan_overseas.base.mvp.presenter.BasePresenter
import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.been.json.ChannelBean

class ChoicePresenter : BasePresenter<ChoiceView>() {
    private val handler = object : ChoiceHandler {
        override fun categoryListH(categoryList: List<CategoryBeen>) {
            view?.categoryListV(categoryList)
        }

        override fun channelListH(mutableList: MutableList<ChannelBean>) {

        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    fun categoryListP(context: Context) {
        val model = createModel(ChoiceModel())
        model.modelHandler = handler
        model.categoryListM(context)
    }
}
