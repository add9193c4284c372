package app.ephone.defaultsms.store.zalroRen

import redux.Event
import zalroren.FlashSmsOption

/**
 * Events of the flash SMS (FlashSms) store: loading the saved preference, the user's choice, and
 * showing or dismissing a received flash message.
 */
sealed class FlashSmsEvent : Event {
    /** Asks for the saved flash SMS preference; MainActivity dispatches it at start. */
    object FlashSmsPreferenceRequested : FlashSmsEvent()

    /** The saved preference, as FlashSmsEffects read it (null: none could be read). */
    data class FlashSmsPreferenceLoaded(val preference: FlashSmsOption?) : FlashSmsEvent()

    /** The user picked another way to show flash SMS; logged by its name. */
    data class UserChangedFlashSmsPreference(val preference: FlashSmsOption) : FlashSmsEvent()

    /** A flash SMS with this body is to be shown (FlashSmsState.body). */
    data class ShowFlashSms(val body: String) : FlashSmsEvent()

    object DismissFlashSms : FlashSmsEvent()
}
