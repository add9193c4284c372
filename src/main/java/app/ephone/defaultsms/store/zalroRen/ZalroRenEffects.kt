package app.ephone.defaultsms.store.zalroRen

import app.sms.ports.ZalroRenRepository
import app.zalroren.ZalroRenState
import redux.Middleware

/**
 * Reads the saved flash SMS preference when it is requested and saves the user's choice.
 */
class ZalroRenEffects(
    private val zalroRenRepository: ZalroRenRepository,
) : Middleware<ZalroRenState, ZalroRenEvent> {
    override suspend fun onEvent(
        dispatch: (ZalroRenEvent) -> Unit,
        event: ZalroRenEvent,
        prevState: ZalroRenState,
        nextState: ZalroRenState,
    ) {
        when (event) {
            ZalroRenEvent.ZalroRenPreferenceRequested ->
                dispatch(ZalroRenEvent.ZalroRenPreferenceLoaded(zalroRenRepository.getZalroRenPreference()))

            is ZalroRenEvent.UserChangedZalroRenPreference ->
                zalroRenRepository.setZalroRenPreference(event.preference)

            else -> {}
        }
    }
}
