package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorEvents
import rensanor.RensaNorState

// Adapts a plain event handler to the suspend signature the page model expects.
class ConversionSuspendFunction(private val dispatcher: (RensaNorEvents, RensaNorState) -> Unit) :
    suspend (RensaNorEvents, RensaNorState) -> Unit {
    override suspend fun invoke(
        events: RensaNorEvents,
        state: RensaNorState
    ) {
        // The handler runs synchronously without suspending, so any exception it throws reaches
        // the suspend caller unchanged.
        dispatcher(
            events,
            state
        )
    }
}
