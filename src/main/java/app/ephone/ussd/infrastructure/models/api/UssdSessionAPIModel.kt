/*
 * Holds one USSD session run: the graph id and version, the goal, the ordered interactions, a
 * free-form JSON result, optional device and account details, and start, end and duration times.
 */
package app.ephone.ussd.infrastructure.models.api

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class UssdSessionAPIModel(
    val id: String,
    val graphId: String,
    val graphVersion: Int,
    val goalId: String,
    val runMethod: String?,
    val interactions: List<UssdInteractionAPIModel>,
    val result: JsonObject,
    val deviceId: String?,
    val accountId: String?,
    val analyticsSessionId: String?,
    val appVersion: String?,
    val osVersion: String?,
    val deviceModel: String?,
    val sessionStartTime: Long,
    val sessionEndTime: Long,
    val sessionDuration: Long,
)
