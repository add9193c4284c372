/*
 * Holds one airtime recharge as an AirtimeEntry: the record and user ids, the phone number, the
 * amount and the instant it happened.
 */
package airtime2

import app.ephone.core.valueObjects.Id
import app.topup.amount.EthioTelePhoneNumber
import app.topup.amount.RechargeAmount

data class AirtimeRecharge(
    val id: Id,
    val userId: Id,
    val phoneNumber: EthioTelePhoneNumber,
    val amount: RechargeAmount,
    val rechargedOn: kotlinx.datetime.Instant,
) : AirtimeEntry {

    /**
     * Prints each field in constructor order under the class name.
     */
    override fun toString(): String {
        return "AirtimeRecharge(" +
                "id=$id, " +
                "userId=$userId, " +
                "phoneNumber=$phoneNumber, " +
                "amount=$amount, " +
                "rechargedOn=$rechargedOn" +
                ")"
    }
}
