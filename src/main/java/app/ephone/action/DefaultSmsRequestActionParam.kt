package app.ephone.action

import app.action.ActionParam
import kotlinx.serialization.Serializable

/**
 * The default-SMS-app request carries nothing; its `param={}` decodes to this.
 */
@Serializable
class DefaultSmsRequestActionParam : ActionParam
