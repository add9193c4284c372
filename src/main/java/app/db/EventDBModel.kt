/*
 * Describes one stored analytics event: its id, session, creation time, name, group, trigger,
 * version and tags, plus device, app build, OS, identifier and network details.
 */
package app.db

/**
 * Silences the property naming inspection, which a name such as supportedABIS would trigger.
 */
@Suppress("PropertyName")
data class EventDBModel(
    val id: String,

    val sessionId: String,

    val createdAt: String,

    val name: String,

    val group: String,

    val trigger: String,

    val version: Int,

    val tags: List<String>,

    val deviceId: String,

    val accountId: String?,

    val adId: String?,

    val adIdProvider: String?,

    val appSetId: String?,

    val appSetScope: String?,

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

    val environment: String,

    val connected: Boolean,

    val networkType: String?,
)
