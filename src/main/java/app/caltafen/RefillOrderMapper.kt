package app.caltafen

import airtime2.PaymentStatus
import airtime2.RefillOrder
import app.topup.amount.RefillAmount
import app.ephone.core.valueObjects.Id
import app.ephone.features.services.airtime.infrastructure.models.apiModels.RefillOrderAPIModel
import kotlin.NoWhenBranchMatchedException
import kotlinx.datetime.Instant
import mapping.MappingContext
import app.data.TwoWayMapper

class RefillOrderMapper: TwoWayMapper<RefillOrder, RefillOrderAPIModel> {
    /**
     * The context-based entry point ignores the context and shares toRefillOrder with
     * SolsaTiaMapper, so both paths give identical orders.
     */
    override fun RefillOrderAPIModel.mapItem(context: MappingContext) = toRefillOrder(this)

    fun toRefillOrder(model: RefillOrderAPIModel): RefillOrder {
        // Status order: pending, verified, declined.
        val status = when(model.status.ordinal) {
            0 -> PaymentStatus.Pending
            1 -> PaymentStatus.Verified(
                Instant.fromEpochMilliseconds(model.verifiedAtMillis!!)
            )
            2 -> PaymentStatus.Declined(
                at = Instant.fromEpochMilliseconds(model.declinedAt!!),
                reason = model.declineReason!!
            )
            else -> throw NoWhenBranchMatchedException()
        }

        return RefillOrder(
            id = Id.fromString(model.id),
            userId = Id.fromString(model.userId),
            paidVia = model.paidVia,
            paymentStatus = status,
            screenshotUrl = "https://api-v2.service.example/fileManagement/download/${model.screenshotFileId}",
            cashedInAmount = ((RefillAmount.validateAmount(model.cashedInAmount)).getOrNull() as RefillAmount)
                .value,
            bonusAmount = model.bonusAmount,
            createdAt = Instant.fromEpochMilliseconds(model.createdAtMillis)
        )
    }
}
