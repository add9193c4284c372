/*
 * Replaces only the configId of a bank account state with the configId carried by a
 * ConfigIdUpdated event, and keeps every other field; the event must be that subtype or the cast
 * throws.
 */
package app.ephone.contacts.core.store.form

import app.contact.state.BankAccountInfo

class ConfigIdUpdater(val serviceAccountEvents: ContactFormEvents.ServiceAccountEvents) :
    (BankAccountInfo) -> BankAccountInfo {

    override fun invoke(p1: BankAccountInfo): BankAccountInfo =
        when (p1) {
            is BankAccountInfo.BankAccountState ->
                p1.copy(configId = (serviceAccountEvents as ContactFormEvents.ServiceAccountEvents.ConfigIdUpdated).configId)
        }
}
