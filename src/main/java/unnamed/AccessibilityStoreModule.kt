/*
 * Builds a Koin module that registers two singletons under the EventFlowSource type, told apart
 * only by their string qualifiers.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AccessibilityStoreModule {
    val module: Module =
        module {
            // Fetching this binding needs this exact qualifier string, because the type alone
            // matches both entries.
            single<EventFlowSource>(
                named("app.ephone.core.state.accessibility.AccessibilityStoreEventProcessor"),
                definition = AccessibilityStateFactory,
            )

            single<EventFlowSource>(
                named("app.ephone.core.state.ussdRunner.UssdRunnerStoreEventProcessor"),
                definition = UssdRunnerStateFactory,
            )
        }
}
