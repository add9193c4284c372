package app.ephone.defaultsms.store.zalroRen

import redux.Event
import zalroren.ZalroRenOption

/**
 * Events of the flash SMS (ZalroRen) store: loading the saved preference, the user's choice, and
 * showing or dismissing a received flash message.
 */
sealed class ZalroRenEvent : Event {
    /** Asks for the saved flash SMS preference; MainActivity dispatches it at start. */
    object ZalroRenPreferenceRequested : ZalroRenEvent()

    /** The saved preference, as ZalroRenEffects read it (null: none could be read). */
    data class ZalroRenPreferenceLoaded(val preference: ZalroRenOption?) : ZalroRenEvent()

    /** The user picked another way to show flash SMS; logged by its name. */
    data class UserChangedZalroRenPreference(val preference: ZalroRenOption) : ZalroRenEvent()

    /** A flash SMS with this body is to be shown (ZalroRenState.body). */
    data class ShowZalroRen(val body: String) : ZalroRenEvent()

    object DismissZalroRen : ZalroRenEvent()
}
