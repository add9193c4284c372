/*
 * Describes the app, device, OS and network state attached to an event.
 */
package app.analytics.event

/**
 * This route is nullable and separate from Event.route, which is built from EventInfo; environment
 * falls back to "release".
 */
data class EventContext(
  val activityName: String?,
  val route: String?,
  val appVersionCode: String,
  val appVersionName: String,
  val osVersion: String,
  val device: String,
  val brand: String,
  val display: String,
  val manufacturer: String,
  val supportedABIS: String,
  val product: String,
  val model: String,
  val environment: String = "release",
  val networkStatus: NetworkStatus,
)
