/*
 * Serializable category with id and name, both defaulting to empty strings.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class CategoryBeen : Serializable {
    var cid: String? = ""   //类目id
    var name: String? = ""  //类目名称
}
