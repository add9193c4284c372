package com.jalvelio.ephone.modules.callLog.presentation.composables

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioStore

/**
 * Always collapses the dialer pad; it never toggles it.
 */
class CollapseTelsaRio(
    private val store: FullTelsaRioStore
):()->Unit{
    override fun invoke() {
        store.dispatch(
            event = FullTelsaRioEvent.Collapsed
        )
    }
}
