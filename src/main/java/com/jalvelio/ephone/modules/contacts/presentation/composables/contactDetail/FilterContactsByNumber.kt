/*
 * Keeps only the call-log entries whose phoneNumber exactly equals one of numbers, in their
 * original order.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import calllog.CallLogEntry

class FilterContactsByNumber(private val numbers: List<String>) : (List<CallLogEntry>) -> List<CallLogEntry> {
    override fun invoke(p1: List<CallLogEntry>): List<CallLogEntry> {
        return p1.filter { it.phoneNumber in numbers }
    }
}
