package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contact.detail.ContactNavigator

class OpenAppReference(
    private val navigator: ContactNavigator,
) : (String, String) -> Unit {
    /**
     * Both strings go to onDataClick unchanged and in the same order.
     */
    override fun invoke(p1: String, p2: String) {
        navigator.onDataClick(p1, p2)
    }
}
