package app.ephone.action

import app.action.ActionParam
import kotlinx.serialization.Serializable

/**
 * Names the permission by its description, matched without regard to case.
 */
@Serializable
data class PermissionRequestActionParam(
    val permission: String
) : ActionParam
