package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore

class CollapseDialerPadAction2(private val dialerPadStore: FullDialerPadStore):()->Unit{
    override fun invoke() {
        // Collapses the pad by sending Expanded with showExpanded false, directly on the caller's
        // thread with no coroutine.
        dialerPadStore.dispatch(event = FullDialerPadEvent.Expanded(showExpanded = false))

    }


}
