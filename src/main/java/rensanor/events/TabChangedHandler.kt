/*
 * Forwards each tab passed to it to the store as a TabChanged event and keeps no state beyond the
 * store reference.
 */
package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import rensanor.PhoneSelectorTab

class TabChangedHandler(
    private val dispatcher: PhoneSelectorStore
) : (PhoneSelectorTab) -> Unit {
    override fun invoke(it: PhoneSelectorTab) {
        dispatcher.dispatch(
            PhoneSelectorEvents.TabChanged(it)
        )
    }
}
