/*
 * Keeps only the call-log entries whose normalized number appears in blockedNumbers, so that list
 * must hold numbers in the same normalized form to match.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.data.PhoneNormalizer
import calllog.CallLogEntry

class BlockedNumbersFilter(
    private val blockedNumbers: List<String>
) : (List<CallLogEntry>) -> List<CallLogEntry> {
    override fun invoke(calllogs: List<CallLogEntry>): List<CallLogEntry> {
        return calllogs.filter { log ->
            PhoneNormalizer.normalizeNumber(log.phoneNumber) in blockedNumbers
        }
    }

}
