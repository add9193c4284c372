package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore

/**
 * Collapses the full dialer pad.
 */
class CollapseDialerPadAction(
    private val store: FullDialerPadStore
) : () -> Unit {
    override fun invoke() {
        store.dispatch(FullDialerPadEvent.Collapsed)
    }
}
