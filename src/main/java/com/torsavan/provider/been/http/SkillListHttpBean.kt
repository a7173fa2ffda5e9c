package com.torsavan.provider.been.http

/**
 * isTop and soldOut are 0/1 flags; every field defaults to null.
 */
class SkillListHttpBean(
    var pageOffset: Int? = null,//当前页码
    var pageSize: Int? = null,//每页数量
    var type: Int? = null,//类别 0：每日精选 1：特色商品
    var ruleCode: Int? = null,//分类 0：全部秒杀商品 1：即将开始 2:已开抢 3:符合平台规则
    var isTop: Int? = null,//置顶 0：不置顶 1：置顶
    var soldOut: Int? = null,//售罄 0：不包含 1：包含
)
