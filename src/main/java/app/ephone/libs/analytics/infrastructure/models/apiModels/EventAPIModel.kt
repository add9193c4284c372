/*
 * Holds one analytics event as a flat record serialized with kotlinx.serialization, combining the
 * event's identity, timing, tags and parameters with user and advertising identifiers, the current
 * screen, app and device build details, and network state.
 */
package app.ephone.libs.analytics.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EventAPIModel(
    val id: String,
    val sessionId: String,
    val happenedAt: String,
    val name: String,
    val group: String,
    val trigger: String,
    val version: Int,
    val tags: List<String>,
    val params: List<EventParameterAPIModel>,
    val deviceId: String,
    val accountId: String?,
    val adId: String?,              // Advertising ID
    val adIdProvider: String?,      // advertising id provider
    val appSetId: String?,          // App set id
    val appSetScope: String?,       // App set scope
    val activityName: String?,
    val route: String?,
    val appVersionCode: String,
    val appVersionName: String,
    val osVersion: String,
    val device: String,
    val brand: String,
    val model: String,
    val display: String,
    val manufacturer: String,
    val supportedABIS: String,
    val product: String,
    val environment: String,
    val connected: Boolean,
    val networkType: String? = null
)
