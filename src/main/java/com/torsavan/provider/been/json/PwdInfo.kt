/*
 * Holds two nullable string properties, both null until assigned, and is not serializable.
 */
package com.torsavan.provider.been.json

class PwdInfo {
    var model: String? = null
    var passwordSimple: String? = null
}
