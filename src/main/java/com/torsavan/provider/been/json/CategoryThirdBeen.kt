/*
 * Serializable third-party category entry; id and name default to empty strings.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class CategoryThirdBeen : Serializable {
    var id: String? = ""    //三方类目id
    var name: String? = ""  //类目名称
}
