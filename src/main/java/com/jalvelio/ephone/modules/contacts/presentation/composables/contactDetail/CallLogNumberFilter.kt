package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.data.PhoneNormalizer
import calllog.CallLogViewModel

/**
 * Keeps the call log entries of the contact's numbers (both sides normalized, as the page
 * normalizes the contact's numbers before it builds this filter).
 */
class CallLogNumberFilter(private val phoneNumbers: List<String>) : (CallLogViewModel) -> Boolean {
    override fun invoke(callLog: CallLogViewModel): Boolean =
        PhoneNormalizer.normalizeNumber(callLog.phoneNumber) in phoneNumbers
}
