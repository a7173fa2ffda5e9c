/*
 * Carries a single integer height that stays mutable after construction.
 */
package com.torsavan.provider.been.bus

class HeightBus(var  height:Int)
