package com.selvelix.usermodule.api.responseholder

import com.google.gson.annotations.SerializedName

/**
 *  老师信息
 */
data class HolderTeacherInfo(
/**
 * 头像
 */
@SerializedName("headerImage")
val avatar: String,

/**
 * 职位
 */
@SerializedName("jobTitle")
val jobTitle: String,


/**
 * 老师名字
 */
@SerializedName("name")
val name: String,

/**
 * 老师所说的话
 */

@SerializedName("statements")
val statements: List<String>,

/**
 * 微信账号
 */

@SerializedName("wcAccount")
val wcAccount: String
)
