/*
 * Click handler for one flash SMS dropdown item: it dispatches the chosen option to the store and
 * then collapses the dropdown.
 */
package app.ephone.ui

import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import zalroren.FlashSmsOption
import androidx.compose.runtime.MutableState
import kotlin.Function0
import kotlin.Unit

/** Stores the chosen flash SMS option and closes the dropdown. **/
class FlashSmsPreferenceAction(
    private val flashSmsStore: FlashSmsStore,
    private val option: FlashSmsOption,
    private val expandedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        flashSmsStore.dispatch(FlashSmsEvent.UserChangedFlashSmsPreference(option))
        // Closing here means every selection also dismisses the menu.
        expandedState.value = false
    }
}
