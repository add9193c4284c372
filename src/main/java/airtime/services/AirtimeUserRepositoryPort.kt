package airtime.services

import account.SignedInAccount as Account
import airtime2.RefillOrder
import android.net.Uri
import app.topup.amount.RefillAmount
import result.Result

/**
 * The port through which the refill page places its orders; RefillOrderAdapter implements it.
 */
interface AirtimeUserRepositoryPort {
    /**
     * Sends the payment's screenshot and orders [amount] for the account's airtime user, paid via
     * [paidVia]. A user that is not found or banned gets no order.
     */
    suspend fun placeOrder(
        account: Account,
        amount: RefillAmount,
        paidVia: String,
        screenshotUri: Uri,
    ): Result<AirtimeFailure, RefillOrder>
}
