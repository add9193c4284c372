package app.ephone.defaultsms.store.zalroRen

import app.zalroren.ZalroRenState
import optional.Empty
import optional.Loaded
import optional.toOptional
import redux.Reducer

/**
 * State of the flash SMS (ZalroRen) store; reading and saving the preference live in ZalroRenEffects.
 */
object ZalroRenReducer : Reducer<ZalroRenState, ZalroRenEvent> {
    override fun reduce(state: ZalroRenState, action: ZalroRenEvent): ZalroRenState =
        when (action) {
            ZalroRenEvent.ZalroRenPreferenceRequested -> state.copy(requesting = true)

            is ZalroRenEvent.ZalroRenPreferenceLoaded -> state.copy(
                requesting = false,
                zalroRenPreference = action.preference.toOptional(),
            )

            // The choice shows at once; ZalroRenEffects saves it.
            is ZalroRenEvent.UserChangedZalroRenPreference -> state.copy(zalroRenPreference = Loaded(action.preference))

            is ZalroRenEvent.ShowZalroRen -> state.copy(body = Loaded(action.body), dismissed = false)

            ZalroRenEvent.DismissZalroRen -> state.copy(body = Empty, dismissed = true)
        }
}
