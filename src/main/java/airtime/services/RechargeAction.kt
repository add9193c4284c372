package airtime.services

import app.ephone.features.services.airtime.domain.ports.out.TransferBalanceResult
import result.Result
import account.SignedInAccount as Account

interface RechargeAction {
    /**
     * Moves amount of the sender's airtime balance to the recipient's phone number.
     */
    suspend fun perform(
        amount: Double,
        senderAccount: Account,
        recipientPhoneNumber: String
    ): Result<TransferError, TransferBalanceResult>
}
