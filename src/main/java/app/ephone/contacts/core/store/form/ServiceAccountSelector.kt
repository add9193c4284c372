/*
 * Swaps the whole service account for the one carried by a ServiceAccountEvents.Changed event; the
 * incoming state is ignored, so none of its fields survive.
 */
package app.ephone.contacts.core.store.form

import app.contact.state.BankAccountInfo

class ServiceAccountSelector(val serviceAccountEvents: ContactFormEvents.ServiceAccountEvents) :
    (BankAccountInfo) -> BankAccountInfo {

    override fun invoke(p1: BankAccountInfo): BankAccountInfo =
        (serviceAccountEvents as ContactFormEvents.ServiceAccountEvents.Changed).serviceAccount
}
