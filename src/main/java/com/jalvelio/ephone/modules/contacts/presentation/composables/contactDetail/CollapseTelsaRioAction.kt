package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioStore

/**
 * Collapses the full dialer pad.
 */
class CollapseTelsaRioAction(
    private val store: FullTelsaRioStore
) : () -> Unit {
    override fun invoke() {
        store.dispatch(FullTelsaRioEvent.Collapsed)
    }
}
