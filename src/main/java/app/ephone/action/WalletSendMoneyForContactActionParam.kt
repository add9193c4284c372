/*
 * Serializable ActionParam whose contact id and phone may each be null.
 */
package app.ephone.action

import app.action.ActionParam
import kotlinx.serialization.Serializable

@Serializable
data class WalletSendMoneyForContactActionParam(
    val contactId: String?,
    val phone: String?
) : ActionParam
