/*
 * Pairs a platform's logo string with its display name.
 */
package com.selvelix.usermodule.ui.setting.entities

data class Platform(
    val logo: String,
    val name: String,
)
