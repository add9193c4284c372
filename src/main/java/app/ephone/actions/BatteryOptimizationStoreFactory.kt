/*
 * Koin definition lambda that returns the BatteryOptimizationStore object, so every resolution
 * gets the same instance, whatever the scope or parameters.
 */
package app.ephone.actions

import batteryoptimization.BatteryOptimizationStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BatteryOptimizationStoreFactory : (Scope, ParametersHolder) -> BatteryOptimizationStore {


    override fun invoke(scope: Scope, parameters: ParametersHolder): BatteryOptimizationStore {
        return BatteryOptimizationStore
    }
}
