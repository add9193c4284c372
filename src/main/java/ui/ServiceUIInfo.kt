/*
 * Pairs a service icon with its background colour and icon colour, both stored as Long.
 */
package ui

data class ServiceUIInfo(val icon: ServiceIcon, val backgroundColor: Long, val iconColor: Long = 0xFFFFFFFF)
