package app.ephone.defaultsms.store.zalroRen

import app.zalroren.FlashSmsState
import optional.Empty
import optional.Loaded
import optional.toOptional
import redux.Reducer

/**
 * State of the flash SMS (FlashSms) store; reading and saving the preference live in FlashSmsEffects.
 */
object FlashSmsReducer : Reducer<FlashSmsState, FlashSmsEvent> {
    override fun reduce(state: FlashSmsState, action: FlashSmsEvent): FlashSmsState =
        when (action) {
            FlashSmsEvent.FlashSmsPreferenceRequested -> state.copy(requesting = true)

            is FlashSmsEvent.FlashSmsPreferenceLoaded -> state.copy(
                requesting = false,
                flashSmsPreference = action.preference.toOptional(),
            )

            // The choice shows at once; FlashSmsEffects saves it.
            is FlashSmsEvent.UserChangedFlashSmsPreference -> state.copy(flashSmsPreference = Loaded(action.preference))

            is FlashSmsEvent.ShowFlashSms -> state.copy(body = Loaded(action.body), dismissed = false)

            FlashSmsEvent.DismissFlashSms -> state.copy(body = Empty, dismissed = true)
        }
}
