/*
 * Registers the navigation provider as an EventFlowSource singleton, which NavigationStateFactory
 * creates on the first lookup by its qualifier.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object NavigationStoreModule {
    val module: Module =
        module {
            single<EventFlowSource>(
                named("app.ephone.navigation.state.NavigationStoreEventProcessor"),
                definition = NavigationStateFactory,
            )
        }
}
