/*
 * Holds one team member's avatar, name and registration date as strings.
 */
package com.selvelix.usermodule.ui.team

data class Team(
    val avatar:String,
    val name:String,
    val registerDate:String
)
