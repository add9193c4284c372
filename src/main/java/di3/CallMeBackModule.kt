/*
 * Registers Koin singletons for the call-me-back flow: an event handler, a request use case, the
 * effects and the store, with each constructor argument filled by get().
 */
package di3

import app.ephone.features.telecom.renmelix.state.CallMeBackEffects
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import re.BackupEventSyncer
import org.koin.dsl.module
import usecases.MakeCallMeBackRequest
import app.tracking.EventHandler

// Singletons for the call-me-back feature; the module is not created at start.
val CallMeBackModule = module {

    // Declared under the EventHandler type, so lookups resolve it by that interface and not by
    // BackupEventSyncer.
    single<EventHandler> {
        BackupEventSyncer()
    }

    single {
        // Koin resolves each get() by parameter type, and a type declared in no loaded module
        // fails when this singleton is first requested.
        MakeCallMeBackRequest(ussdService = get())
    }

    single {
        CallMeBackEffects(
            previousRequestsRepository = get(),
            requester = get()
        )
    }

    single {
        CallMeBackStore(
            receiveSmsReceiveStore = get(),
            telecomOperationConfigLoader = get(),
            effects = get()
        )
    }
}
