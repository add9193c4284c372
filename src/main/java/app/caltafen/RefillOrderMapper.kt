/*
 * Converts refill order API records to domain refill orders, and backs `mapItem` of its
 * `TwoWayMapper` contract. Payment status is chosen by the API enum's ordinal, and each
 * non-pending status reads extra nullable fields that must be set. The screenshot id is expanded
 * into a download URL, and the cashed-in amount is validated the same way as the other mappers'
 * amounts.
 */
package app.caltafen

import airtime2.PaymentStatus
import airtime2.RefillOrder
import app.topup.amount.RefillAmount
import app.ephone.core.valueObjects.Id
import app.ephone.features.services.airtime.infrastructure.models.apiModels.RefillOrderAPIModel
import kotlin.NoWhenBranchMatchedException
import kotlinx.datetime.Instant
import app.data.TwoWayMapper

class RefillOrderMapper: TwoWayMapper<RefillOrderAPIModel, RefillOrder> {
    /**
     * Delegates to the non-suspending `toRefillOrder`, which `AirtimeHistoryMapper` also calls
     * directly.
     */
    override suspend fun mapItem(item: RefillOrderAPIModel) = toRefillOrder(item)

    fun toRefillOrder(model: RefillOrderAPIModel): RefillOrder {
        // Status order: pending, verified, declined.
        val status = when(model.status.ordinal) {
            0 -> PaymentStatus.Pending
            // A verified order must carry `verifiedAtMillis`, or `!!` throws.
            1 -> PaymentStatus.Verified(
                Instant.fromEpochMilliseconds(model.verifiedAtMillis!!)
            )
            // A declined order needs both `declinedAt` and `declineReason`; a null in either
            // throws.
            2 -> PaymentStatus.Declined(
                declinedAt = Instant.fromEpochMilliseconds(model.declinedAt!!),
                reason = model.declineReason!!
            )
            else -> throw NoWhenBranchMatchedException()
        }

        return RefillOrder(
            id = Id.fromString(model.id),
            userId = Id.fromString(model.userId),
            paidVia = model.paidVia,
            status = status,
            screenshotFileId = "https://api-v2.service.example/fileManagement/download/${model.screenshotFileId}",
            cashedInAmount = ((RefillAmount.validateAmount(model.cashedInAmount)).getOrNull() as RefillAmount),
            bonusAmount = model.bonusAmount,
            createdAt = Instant.fromEpochMilliseconds(model.createdAtMillis)
        )
    }
}
