package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullTelsaRioStore

class CollapseTelsaRioAction2(private val telsaRioStore: FullTelsaRioStore):()->Unit{
    override fun invoke() {
        // Collapses the pad by sending Expanded with showExpanded false, directly on the caller's
        // thread with no coroutine.
        telsaRioStore.dispatch(event = FullTelsaRioEvent.Expanded(showExpanded = false))

    }


}
