package app.ephone.defaultsms.store.zalroRen

import app.zalroren.FlashSmsState
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext
import redux.Store

/**
 * Store of the flash SMS (FlashSms) preference and of the flash message on show.
 */
class FlashSmsStore(
    effects: FlashSmsEffects,
) : Store<FlashSmsState, FlashSmsEvent>(FlashSmsState(), FlashSmsReducer, effects) {

    // The name the analytics provider reads the state by.
    @get:JvmName("stateFlowValue")
    val stateFlow: StateFlow<FlashSmsState>
        get() = getStateFlow()

    companion object {
        /** Loads the saved preference at start (EPhoneApplication); Koin must be started. */
        fun initialize() {
            GlobalContext.get().get<FlashSmsStore>().dispatch(FlashSmsEvent.FlashSmsPreferenceRequested)
        }
    }
}
