/*
 * Binds the StatusFlowProvider from DefaultCallFactory as a StateFlowSource singleton, reached
 * through the exact qualifier string given below.
 */
package unnamed

import analytics.StateFlowSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DefaultCallModule {
    val module: Module =
        module {
            single<StateFlowSource>(
                named("app.ephone.features.default_call.core.state.DefaultEvviZoStoreStateProcessor"),
                definition = DefaultCallFactory,
            )
        }
}
