/*
 * Koin module with one EventFlowSource singleton, built by BatteryOptimizationStoreDef the first
 * time its qualifier is requested.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val batteryOptimizationModule = module {

    single<EventFlowSource>(
        named("app.ephone.libs.battery_optimization.core.state.BatteryOptimizationStoreEventProcessor"),
        definition = BatteryOptimizationStoreDef
    )
}
