/*
 * Declares an empty class with no fields or behaviour.
 */
package com.xd.liemoneylife.been.bus

class TimePickBus {
}
