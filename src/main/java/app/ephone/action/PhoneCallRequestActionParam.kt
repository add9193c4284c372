/*
 * Serializable ActionParam holding a source string and a phone number.
 */
package app.ephone.action

import app.action.ActionParam
import kotlinx.serialization.Serializable

@Serializable
data class PhoneCallRequestActionParam(
    val source: String,
    val phoneNumber: String
): ActionParam
