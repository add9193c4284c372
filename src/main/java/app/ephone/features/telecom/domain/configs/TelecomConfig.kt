/*
 * Holds one telecom operator's settings: an id plus optional name, logo, active flag and
 * per-feature configs, readable by both kotlinx.serialization and Gson.
 */
package app.ephone.features.telecom.domain.configs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TelecomConfig(
    val operatorId: String,
    val operatorName: String?,
    val operatorLogo: String?,
    val rechargeAirtime: RechargeConfig?,
    val checkBalance: BalanceRequestConfig?,
    val sendAirtime: BalanceTransferConfig?,
    @SerializedName("sendCallMeBack")
    val sendCallMeBack: CallMeBackRequestConfig?,
    val fetchPhoneNumber: FetchPhoneNumberRequestConfig?,
    val active: Boolean?
)
