/*
 * Definition for batteryOptimizationModule: returns the BatteryOptimizationModule value, which
 * must therefore be an EventFlowSource, and ignores scope and parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.libs.battery_optimization.core.state.BatteryOptimizationModule

object BatteryOptimizationStoreDef : Function2<Scope, ParametersHolder, BatteryOptimizationModule> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BatteryOptimizationModule {
        return BatteryOptimizationModule
    }
}
