/*
 * Binds a call log entry to a selection callback, which receives the entry's id when invoked.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import calllog.CallLogEntry

class PrimaryNumberClick(
    private val onSelect: (String)->Unit,
    private val item:CallLogEntry,
):()->Unit{
    override fun invoke() {
        onSelect(
            item.id
        )
    }
}
