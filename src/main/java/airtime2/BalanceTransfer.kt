/*
 * Holds one transfer of balance between two phone numbers as an AirtimeEntry, keeping the sent and
 * received amounts as separate TransferAmount values with no user id.
 */
package airtime2

import app.ephone.core.valueObjects.Id
import app.topup.amount.EthioTelePhoneNumber
import transfer.TransferAmount

data class BalanceTransfer(
    val id: Id,
    val senderPhoneNumber: EthioTelePhoneNumber,
    val receiverPhoneNumber: EthioTelePhoneNumber,
    val transferredOn: kotlinx.datetime.Instant,
    val sentAmount: TransferAmount,
    val receivedAmount: TransferAmount,
) : AirtimeEntry {

    /**
     * Lists all six fields in constructor order, so sentAmount and receivedAmount appear side by
     * side.
     */
    override fun toString(): String {
        return "BalanceTransfer(" +
                "id=$id, " +
                "senderPhoneNumber=$senderPhoneNumber, " +
                "receiverPhoneNumber=$receiverPhoneNumber, " +
                "transferredOn=$transferredOn, " +
                "sentAmount=$sentAmount, " +
                "receivedAmount=$receivedAmount" +
                ")"
    }
}
