/*
 * Describes a listed service; link defaults to an empty in-app deeplink and order to zero.
 */
package ui

data class ServiceDefinition(
    val id: String,
    val name: String,
    val description: String,
    val uiInfo: ServiceUIInfo,
    val link: DeeplinkIcon = DeeplinkIcon.InAppDeeplink(),
    val order: Int = 0
)
