package ui

/**
 * As ARGB, the default icon color is opaque white.
 */
data class ServiceUIInfo(val icon: Icon2, val backgroundColor: Long, val iconColor: Long = 0xFFFFFFFF)
