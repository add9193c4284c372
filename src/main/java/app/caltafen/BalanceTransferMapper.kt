package app.caltafen

import airtime2.BalanceTransfer
import app.topup.amount.EthioTelePhoneNumber
import amounts.WholeAmount
import app.ephone.core.valueObjects.Id
import app.ephone.features.services.airtime.infrastructure.models.apiModels.BalanceTransferAPIModel
import com.google.android.gms.common.api.internal.u2_2
import kotlinx.datetime.Instant
import app.data.OneWayMapper

class BalanceTransferMapper: OneWayMapper<BalanceTransferAPIModel, BalanceTransfer> {
    override suspend fun map(model: BalanceTransferAPIModel): BalanceTransfer {
        // Both phone numbers and both amounts go through the same validators. Sent and received
        // amounts are checked separately and may differ. transferredOn is read as epoch
        // milliseconds.
        return BalanceTransfer(
            id = Id.fromString(model.id),
            senderPhoneNumber = (u2_2.Z(EthioTelePhoneNumber.parse(model.senderPhoneNumber))
                as EthioTelePhoneNumber)
                .value,
            receiverPhoneNumber = (u2_2.Z(EthioTelePhoneNumber.parse(model.receiverPhoneNumber))
                as EthioTelePhoneNumber)
                .value,
            transferredOn = Instant.fromEpochMilliseconds(model.transferredOn),
            sentAmount = (u2_2.Z(WholeAmount.validateAmount(model.sentAmount))
                as WholeAmount)
                .value,
            receivedAmount = (u2_2.Z(WholeAmount.validateAmount(model.receivedAmount))
                as WholeAmount)
                .value
        )
    }
}
