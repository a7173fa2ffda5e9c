/*
 * Callback contract that adds delivery of a parsed category list to those of MainBaseHandler.
 */
package com.xd.liemoneylife.mvp.choice

import com.torsavan.provider.been.json.CategoryBeen
import com.torsavan.provider.mvp.MainBaseHandler

interface ChoiceHandler : MainBaseHandler {
    fun categoryListH(categoryList: List<CategoryBeen>)
}
