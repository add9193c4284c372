package app.ephone.action

import app.action.ActionParam
import kotlinx.serialization.Serializable

/**
 * The text shown when asking for the accessibility service; a blank one shows no prompt.
 */
@Serializable
data class AccessibilityRequestActionParam(
    val description: String
) : ActionParam
