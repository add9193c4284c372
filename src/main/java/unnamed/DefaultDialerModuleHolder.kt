/*
 * Binds DefaultCallEffects as a single EventFlowSource in a Koin module, reachable only through
 * the string qualifier below.
 */
package unnamed

import analytics.EventFlowSource
import app.ephone.features.default_call.core.state.DefaultCallEffects
import org.koin.core.qualifier.named
import org.koin.dsl.module

val DefaultDialerModuleHolder = module {
    single<EventFlowSource>(
        named("app.ephone.features.default_call.core.state.DefaultEvviZoStoreEventProcessor")
    ) { DefaultCallEffects }
}
