/*
 * Binds a call log entry to a callback and passes the entry's phone number rather than its id.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import calllog.CallLogEntry

class SecondaryNumberClick(
    private val onSelect:(String)->Unit,
    private val item:CallLogEntry
):()->Unit{
      override fun invoke() {
        onSelect(
            item.phoneNumber
        )
    }
}
