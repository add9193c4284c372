/*
 * Invoking it passes the contact's value string to callback.
 */
package app.contact.detail

import contact.ContactItemViewModel

class ContactCopyLambda(val callback: (String) -> Unit, val contact: ContactItemViewModel): () -> Unit {
    override fun invoke() {
        callback(contact.value)
    }
}
