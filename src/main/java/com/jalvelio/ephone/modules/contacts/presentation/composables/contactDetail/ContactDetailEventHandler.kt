/*
 * Turns contact-detail store events into UI effects: a failed delete shows a toast, and a
 * successful delete pops navigation. Every other event, and the state argument, is ignored.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.contacts.core.store.detail.ContactDetailEvents
import app.ephone.navigation.state.NavigationStore
import app.contacts3.ContactDetailState
import org.koin.core.context.GlobalContext
import toast.Toasts

class ContactDetailEventHandler {
    fun invoke(event: ContactDetailEvents, state: ContactDetailState) {
        if (event == ContactDetailEvents.DeleteFailed) {
            Toasts.show("Delete Failed!")
        } else if (event == ContactDetailEvents.DeleteSucceeded) {
            // Koin resolves this on each success, so a NavigationStore must be registered globally
            // first; otherwise get throws.
            GlobalContext.get().get<NavigationStore>().pop()
        }
    }
}
