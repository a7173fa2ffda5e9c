/*
 * View contract extending IBaseView with a callback that receives the fetched category list.
 */
package com.xd.liemoneylife.mvp.choice

import client.torsavan_overseas.base.mvp.view.IBaseView
import com.torsavan.provider.been.json.CategoryBeen

interface ChoiceView : IBaseView {
    fun categoryListV(categoryList: List<CategoryBeen>)
}
