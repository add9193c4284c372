package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import rensanor.PhoneSelectorState

// Adapts a plain event handler to the suspend signature the page model expects.
class ConversionSuspendFunction(private val dispatcher: (PhoneSelectorEvents, PhoneSelectorState) -> Unit) :
    suspend (PhoneSelectorEvents, PhoneSelectorState) -> Unit {
    override suspend fun invoke(
        events: PhoneSelectorEvents,
        state: PhoneSelectorState
    ) {
        // The handler runs synchronously without suspending, so any exception it throws reaches
        // the suspend caller unchanged.
        dispatcher(
            events,
            state
        )
    }
}
