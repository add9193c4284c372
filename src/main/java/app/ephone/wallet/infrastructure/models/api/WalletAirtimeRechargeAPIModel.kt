/*
 * Describes one airtime recharge option: id, operator id and operator name are required, while the
 * logo, number format, goals and per-recipient amount limits may each be null.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WalletAirtimeRechargeAPIModel(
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
