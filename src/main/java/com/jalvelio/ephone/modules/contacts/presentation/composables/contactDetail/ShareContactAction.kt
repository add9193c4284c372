/*
 * Shares a contact as a vCard by resolving its URI on the IO dispatcher and handing that URI to a
 * chooser for an ACTION_SEND intent.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.contacts.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import optional.Loaded
import toast.Toaster
import vcard.getContactVcfUri

suspend fun ShareContactAction(
    activity: Activity,
    contact: MutableState<Contact?>
) {
    if (ContactDetailPage.stateToContact(contact) == null) {
        Toaster.show("Failed to share contact!")
        return
    }
    // A null platformId turns into the string "null" here, because toString is called on the
    // nullable result.
    val contactId = contact.value?.platformId.toString()
    val uri = withContext(Dispatchers.IO) {
        getContactVcfUri(activity, contactId)
    }

    // If the URI is not Loaded, the action ends without any message.
    if (uri is Loaded) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/x-vcard"
            putExtra(Intent.EXTRA_SUBJECT, "Contact")
            putExtra(Intent.EXTRA_STREAM, uri.value)
        }
        activity.startActivity(Intent.createChooser(intent, "Share Contact"))
    }

}
