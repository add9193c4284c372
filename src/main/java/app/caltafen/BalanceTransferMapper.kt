/*
 * Maps a balance transfer API record to its domain object in one constructor call. Both phone
 * numbers and both amounts go through the parse-then-cast pattern, so a failure in any one of the
 * four throws and no transfer is built.
 */
package app.caltafen

import airtime2.BalanceTransfer
import app.topup.amount.EthioTelePhoneNumber
import amounts.WholeAmount
import app.ephone.core.valueObjects.Id
import app.ephone.features.services.airtime.infrastructure.models.apiModels.BalanceTransferAPIModel
import kotlinx.datetime.Instant
import app.data.OneWayMapper

class BalanceTransferMapper: OneWayMapper<BalanceTransferAPIModel, BalanceTransfer> {
    override suspend fun map(model: BalanceTransferAPIModel): BalanceTransfer {
        // Sent and received amounts are checked separately, so each must pass
        // `WholeAmount.validateAmount` on its own.
        return BalanceTransfer(
            id = Id.fromString(model.id),
            senderPhoneNumber = ((EthioTelePhoneNumber.parse(model.senderPhoneNumber)).getOrNull()
                as EthioTelePhoneNumber),
            receiverPhoneNumber = ((EthioTelePhoneNumber.parse(model.receiverPhoneNumber)).getOrNull()
                as EthioTelePhoneNumber),
            transferredOn = Instant.fromEpochMilliseconds(model.transferredOn),
            sentAmount = ((WholeAmount.validateAmount(model.sentAmount)).getOrNull()
                as WholeAmount),
            receivedAmount = ((WholeAmount.validateAmount(model.receivedAmount)).getOrNull()
                as WholeAmount)
        )
    }
}
