/*
 * Event object holding one nullable integer type that defaults to 0.
 */
package com.xd.liemoneylife.been.bus

class MsgReadBus(
    var type: Int? = 0
)
