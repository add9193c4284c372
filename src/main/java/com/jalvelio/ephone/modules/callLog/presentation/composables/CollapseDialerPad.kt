package com.jalvelio.ephone.modules.callLog.presentation.composables

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore

/**
 * Always collapses the dialer pad; it never toggles it.
 */
class CollapseDialerPad(
    private val store: FullDialerPadStore
):()->Unit{
    override fun invoke() {
        store.dispatch(
            event = FullDialerPadEvent.Collapsed
        )
    }
}
