package app.ephone.defaultsms.store.zalroRen

import app.sms.ports.FlashSmsRepository
import app.zalroren.FlashSmsState
import redux.Middleware

/**
 * Reads the saved flash SMS preference when it is requested and saves the user's choice.
 */
class FlashSmsEffects(
    private val flashSmsRepository: FlashSmsRepository,
) : Middleware<FlashSmsState, FlashSmsEvent> {
    override suspend fun onEvent(
        dispatch: (FlashSmsEvent) -> Unit,
        event: FlashSmsEvent,
        prevState: FlashSmsState,
        nextState: FlashSmsState,
    ) {
        when (event) {
            FlashSmsEvent.FlashSmsPreferenceRequested ->
                dispatch(FlashSmsEvent.FlashSmsPreferenceLoaded(flashSmsRepository.getFlashSmsPreference()))

            is FlashSmsEvent.UserChangedFlashSmsPreference ->
                flashSmsRepository.setFlashSmsPreference(event.preference)

            else -> {}
        }
    }
}
