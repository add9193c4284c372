package app.ephone.action

import app.action.ActionParam
import kotlinx.serialization.Serializable

/**
 * The battery-optimization request carries nothing; its `param={}` decodes to this.
 */
@Serializable
class BatteryOptimizationIgnoreRequestActionParam : ActionParam
