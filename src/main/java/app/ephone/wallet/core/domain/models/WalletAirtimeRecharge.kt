/*
 * Immutable, serializable value pairing an operator with optional number format, goal and
 * amount-limit settings, kept separately for self and others.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

/**
 * Nullable properties lack defaults, so decoding requires every key present unless the Json
 * configuration relaxes explicit nulls.
 */
@Serializable
data class WalletAirtimeRecharge(
    val id: String,
    val operatorId: String,
    val operatorName: String,
    val operatorLogo: String?,
    val phoneNumberFormat: String?,
    val graphGoalForSelf: String?,
    val graphGoalForOthers: String?,
    val amountLimitForSelf: AmountLimit?,
    val amountLimitForOthers: AmountLimit?
)
