/*
 * Binds a call log entry to a long-click callback, so invoking it reports that entry's id.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import calllog.CallLogEntry

class PrimaryNumberTap(
    private val onLongClick: (String)->Unit,
    private val item:CallLogEntry,
):()->Unit{
    override fun invoke() {
        onLongClick(
            item.id
        )
    }
}
