package com.ww.simpletv

import java.io.Serializable

/**
 * A channel: its name, the address of its logo and the group it is listed under.
 */
data class TV(val name: String, val logo: String, val group: String) : Serializable
