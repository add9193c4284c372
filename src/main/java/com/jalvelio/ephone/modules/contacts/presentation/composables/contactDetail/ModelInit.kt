package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.contacts.Contact
import app.ephone.call.core.usecases.CallableString
import app.ussd.runner.GoalExecutor
import i18n.translate
import telephony.CallScreenItem
import toast.Toaster

/**
 * The page's call button: calls the contact's primary number (else its first) through the goal
 * executor, as the navigator calls a tapped number; with no number, only a toast is shown.
 */
suspend fun ModelInit(contact: MutableState<Contact?>, goalExecutor: GoalExecutor) {
    val c = ContactDetailPage.stateToContact(contact) ?: return
    val number = (c.primaryPhone() ?: c.phones.firstOrNull())?.value
    if (number == null) {
        Toaster.show("app.contact.has_no_phone".translate())
        return
    }
    CallableString.parse(number).orNull()?.let { goalExecutor.execute(CallScreenItem.ContactAction, it) }
}
