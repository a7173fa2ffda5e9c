package com.xd.mallmodel.been.json

import java.io.Serializable

class SpecVoList : Serializable{
    var specName :String? = null
    /**
     * Null by default rather than empty, so callers must null-check before iterating.
     */
    var specList:List<SpecList>? = null
}
