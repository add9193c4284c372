/*
 * A no-argument callback that dispatches DiscriminatingContactCleared to the store on each call
 * and carries no data of its own.
 */
package rensanor.events

import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorEvents
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore

class DiscriminatingContactClearedHandler(
    private val dispatcher: PhoneSelectorStore
) : () -> Unit {
    override fun invoke() {
        dispatcher.dispatch(PhoneSelectorEvents.DiscriminatingContactCleared)
    }
}
