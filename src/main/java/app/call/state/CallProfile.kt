/*
 * Identifies a call's other party by phone number, with an optional contact that adds display
 * details.
 */
package app.call.state

import app.contacts.Contact

data class CallProfile(val phoneNumber: String, val contact: Contact?) {
    fun getDisplayName(): String {
        // Uses the raw phone number whenever contactName is null.
        return contactName ?: phoneNumber
    }

    val contactName: String?
        get() = contact?.displayName()

    val contactLabel: String?
        get() = contact?.profileImage?.url?.value
}
