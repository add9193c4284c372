/*
 * Registers BatteryOptimizationPropertyProvider with Koin as a single StateFlowSource, keyed by
 * the string qualifier below.
 */
package unnamed

import analytics.StateFlowSource
import batteryoptimization.BatteryOptimizationPropertyProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

val BatteryOptimizationModuleHolder = module {
    single<StateFlowSource>(
        named("app.ephone.libs.battery_optimization.core.state.BatteryOptimizationStoreStateProcessor")
    ) { BatteryOptimizationPropertyProvider }
}
