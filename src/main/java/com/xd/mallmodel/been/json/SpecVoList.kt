package com.xd.mallmodel.been.json

import java.io.Serializable

class SpecVoList : Serializable{
    var specName :String? = null
    /**
     * Empty by default: fastjson fills a Kotlin bean's list through its getter.
     */
    var specList:List<SpecList>? = mutableListOf()
}
