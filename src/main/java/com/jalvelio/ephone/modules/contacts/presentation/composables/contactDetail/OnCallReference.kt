/*
 * Adapts ContactNavigator.onCallClick to a (String) -> Unit callback, passing the phone number
 * through unchanged.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

public class OnCallReference(private val viewModel: ContactNavigator) : (String) -> Unit {
    override fun invoke(phone: String) {
        viewModel.onCallClick(phone)
    }
}
