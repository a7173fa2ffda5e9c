/*
 * One benefit row for the level list: a percentage and its display name.
 */
package com.selvelix.usermodule.ui.level

data class LevelItem(
    val percent: Int,
    val name: String
)
