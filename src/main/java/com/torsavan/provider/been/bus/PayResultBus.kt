package com.torsavan.provider.been.bus

//支付结果
class PayResultBus(var resultBol:Boolean)
