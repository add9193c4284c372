package di3

import app.ephone.features.telecom.renmelix.state.RenmeLixEffects
import app.ephone.features.telecom.renmelix.state.RenmeLixStore
import re.BackupEventSyncer
import org.koin.dsl.module
import usecases.MakeRenmeLixRequest
import app.tracking.EventHandler

// Singletons for the call-me-back feature; the module is not created at start.
val RenmeLixModule = module {

    // RenmeLixEffects receives this BackupEventSyncer when it asks for an EventHandler.
    single<EventHandler> {
        BackupEventSyncer()
    }

    single {
        MakeRenmeLixRequest(ussdService = get())
    }

    single {
        RenmeLixEffects(
            previousRequestsRepository = get(),
            requester = get()
        )
    }

    // None of these three dependencies is declared in this module, so another loaded module must
    // provide them.
    single {
        RenmeLixStore(
            receiveSmsReceiveStore = get(),
            telecomOperationConfigLoader = get(),
            effects = get()
        )
    }
}
