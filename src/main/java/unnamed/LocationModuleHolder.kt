/*
 * Exposes LocationStateProvider to Koin as an EventFlowSource singleton, set apart from other
 * event sources by its qualifier.
 */
package unnamed

import analytics.EventFlowSource
import app.ephone.libs.location.store.LocationStateProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

val LocationModuleHolder = module {
    single<EventFlowSource>(
        named("app.ephone.libs.location.store.LocationStoreEventProcessor")
    ) { LocationStateProvider }
}
