/*
 * Carries a single integer type for a label, which defaults to -1 until it is assigned.
 */
package com.xd.mallmodel.been.json

class LabelBean {
    var type = -1
}
