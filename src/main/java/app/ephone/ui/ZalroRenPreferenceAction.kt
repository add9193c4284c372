package app.ephone.ui

import app.ephone.defaultsms.store.zalroRen.ZalroRenEvent
import app.ephone.defaultsms.store.zalroRen.ZalroRenStore
import zalroren.ZalroRenOption
import androidx.compose.runtime.MutableState
import kotlin.Function0
import kotlin.Unit

/** Stores the chosen flash SMS option and closes the dropdown. **/
class ZalroRenPreferenceAction(
    private val zalroRenStore: ZalroRenStore,
    private val option: ZalroRenOption,
    private val expandedState: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * The preference is dispatched before the menu closes, so if dispatch throws, the menu stays
     * open.
     */
    override fun invoke() {
        zalroRenStore.dispatch(ZalroRenEvent.UserChangedZalroRenPreference(option))
        expandedState.value = false
    }
}
