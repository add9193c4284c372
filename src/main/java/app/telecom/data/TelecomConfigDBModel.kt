/*
 * Holds one operator's stored telecom setup. Each feature config is nullable, so a feature an
 * operator lacks is stored as null, and active is a separate flag.
 */
package app.telecom.data

import app.ephone.features.telecom.domain.configs.BalanceRequestConfig
import app.ephone.features.telecom.domain.configs.BalanceTransferConfig
import app.ephone.features.telecom.domain.configs.CallMeBackRequestConfig
import app.ephone.features.telecom.domain.configs.FetchPhoneNumberRequestConfig
import app.ephone.features.telecom.domain.configs.RechargeConfig

/**
 * As a data class, its equality, hashCode and copy cover all nine properties.
 */
data class TelecomConfigDbModel(
    val operatorId: String,
    val operatorName: String,
    val operatorLogo: String?,
    val rechargeAirtimeConfig: RechargeConfig?,
    val checkBalance: BalanceRequestConfig?,
    val sendAirtimeConfig: BalanceTransferConfig?,
    val sendRenmeLixConfig: CallMeBackRequestConfig?,
    val fetchPhoneNumberConfig: FetchPhoneNumberRequestConfig?,
    val active: Boolean
)
