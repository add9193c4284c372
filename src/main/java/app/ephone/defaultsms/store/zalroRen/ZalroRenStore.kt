package app.ephone.defaultsms.store.zalroRen

import app.zalroren.ZalroRenState
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext
import redux.Store

/**
 * Store of the flash SMS (ZalroRen) preference and of the flash message on show.
 */
class ZalroRenStore(
    effects: ZalroRenEffects,
) : Store<ZalroRenState, ZalroRenEvent>(ZalroRenState(), ZalroRenReducer, effects) {

    // The name the analytics provider reads the state by.
    @get:JvmName("stateFlowValue")
    val stateFlow: StateFlow<ZalroRenState>
        get() = getStateFlow()

    companion object {
        /** Loads the saved preference at start (EPhoneApplication); Koin must be started. */
        fun initialize() {
            GlobalContext.get().get<ZalroRenStore>().dispatch(ZalroRenEvent.ZalroRenPreferenceRequested)
        }
    }
}
