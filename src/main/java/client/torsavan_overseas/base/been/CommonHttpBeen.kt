/*
 * Base request body whose country, language and token defaults are read from the parameter store
 * each time an instance is built without explicit values.
 */
package client.torsavan_overseas.base.been

import client.torsavan_overseas.base.ext.getParamDao

open class CommonHttpBeen(
    var country: String = getParamDao().getValue("country"),
    var language: String = getParamDao().getValue("language"),
    var token: String = getParamDao().getValue("Token")
)
