package app.ephone.action

import app.action.ActionParam
import kotlinx.serialization.Serializable

/**
 * The default-dialer request carries nothing; its `param={}` decodes to this.
 */
@Serializable
class DefaultDialerRequestActionParam : ActionParam
