/*
 * Serializable record of one refill order in airtime history: payment method, screenshot file id,
 * approval status, amounts and timestamps.
 */
package app.ephone.features.services.airtime.infrastructure.models.apiModels

import approval.ApprovalStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "RefillOrder" serial name tags this subtype when written polymorphically. Verification and
 * decline fields are nullable, so a record may carry none of them.
 */
@Serializable
@SerialName("RefillOrder")
data class RefillOrderAPIModel(
    val id: String,
    val userId: String,
    val paidVia: String,
    val screenshotFileId: String,
    val status: ApprovalStatus,
    val cashedInAmount: Double,
    val bonusAmount: Double,
    val createdAtMillis: Long,
    val verifiedAtMillis: Long?,
    val declinedAt: Long?,
    val declineReason: String?,
) : AirtimeHistoryAPIModel()
