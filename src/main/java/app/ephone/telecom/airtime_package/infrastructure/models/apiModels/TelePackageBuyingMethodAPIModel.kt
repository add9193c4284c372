package app.ephone.telecom.airtime_package.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only the recurring goal may be null; the one-time goal is always required.
 */
@Keep
@Serializable
data class TelePackageBuyingMethodAPIModel(
    val oneTimeGraphGoal: String,
    val recurringGraphGoal: String?,
)
