/*
 * Holds one airtime recharge option read through kotlinx.serialization: an operator plus optional
 * display details, with separate goal and amount-limit values for recharging one's own number
 * versus someone else's.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BankAirtimeRechargeAPIModel(
    val id: String,

    val operatorId: String,

    val operatorName: String,

    val operatorLogo: String?,

    val phoneNumberFormat: String?,

    val graphGoalForSelf: String?,
    val graphGoalForOthers: String?,

    val amountLimitForSelf: AmountLimitAPIModel?,
    val amountLimitForOthers: AmountLimitAPIModel?,
)
