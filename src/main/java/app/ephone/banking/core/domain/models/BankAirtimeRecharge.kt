/*
 * Serializable record of one airtime operator, with separate optional goal and amount-limit fields
 * for self and others.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates this class's serializer, so AmountLimit must also be
 * serializable.
 */
@Serializable
data class BankAirtimeRecharge(
    val id:String,
    val operatorId:String,
    val operatorName:String,
    val operatorLogo:String?,
    val phoneNumberFormat:String?,
    val graphGoalForSelf: String?,
    val graphGoalForOthers: String?,
    val amountLimitForSelf:AmountLimit?,
    val amountLimitForOthers:AmountLimit?
)
