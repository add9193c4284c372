/*
 * Turns an activity result into a profile image change. The returned intent's URI is parsed as a
 * PhoneContact, and only a successful parse sends Changed; a missing intent, a missing URI or a
 * failed parse sends nothing.
 */
package app.contact

import androidx.activity.result.ActivityResult
import app.ephone.contacts.core.store.form.ContactFormEvents
import app.contacts.ContactProfileImage
import formstore.FormEventSink
import phonecontact.PhoneContact

fun profileImagePickHandler(eventSink: FormEventSink): (ActivityResult) -> Unit = { result ->
    result.data?.data?.let { uri ->
        PhoneContact.parse(uri.toString()).onSuccess { phoneContact ->
            eventSink(
                ContactFormEvents.ProfileImageEvents.Changed(
                    image = ContactProfileImage(url = phoneContact)
                )
            )
        }
    }
}
