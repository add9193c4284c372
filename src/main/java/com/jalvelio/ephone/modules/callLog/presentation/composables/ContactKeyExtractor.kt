/*
 * Supplies each call log entry's id as its list key and ignores the index.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import calllog.CallLogEntry

object ContactKeyExtractor:(Int, CallLogEntry)->String{
    override fun invoke(
        index: Int,
        item: CallLogEntry
    ): String = item.id
}
