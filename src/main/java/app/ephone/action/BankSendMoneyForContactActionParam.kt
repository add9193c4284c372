package app.ephone.action

import app.action.ActionParam
import kotlinx.serialization.Serializable

/**
 * Either value may be null, as for WalletSendMoneyForContactActionParam.
 */
@Serializable
data class BankSendMoneyForContactActionParam(
    val contactId: String?,
    val phone: String?
) : ActionParam
