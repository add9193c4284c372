/*
 * Records whether the device is connected and, if known, its network type.
 */
package app.analytics.event

data class NetworkStatus(
  val connected: Boolean,
  val networkType: String?,
)
