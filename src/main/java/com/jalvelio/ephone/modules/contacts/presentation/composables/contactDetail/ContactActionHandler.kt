/*
 * Turns a chosen ShareFormat into a share of the current contact. An instance is itself a function
 * value, so it can be passed wherever a (ShareFormat) -> Unit callback is expected.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.core.app.ShareCompat
import app.contact.detail.ShareFormat
import app.contacts.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactActionHandler(
    private val scope: CoroutineScope,
    private val activity: Activity,
    private val contactState: MutableState<Contact?>
) : (ShareFormat) -> Unit {
    override fun invoke(format: ShareFormat) {
        when (format) {
            ShareFormat.FILE -> {
                // FILE work is launched in scope, so invoke returns before ShareContactAction
                // runs, and cancelling scope cancels it.
                scope.launch {
                    ShareContactAction(activity, contactState)
                }
            }

            ShareFormat.TEXT -> {
                // TEXT runs synchronously, and the !! throws NullPointerException when
                // stateToContact yields null.
                val contact =
                    ContactDetailPage.stateToContact(state = contactState)!!
                val summary = contact.toSummary()

                ShareCompat.IntentBuilder(activity).apply {
                    setText(summary)
                    setType("text/plain")
                }.startChooser()
            }
        }
    }
}
