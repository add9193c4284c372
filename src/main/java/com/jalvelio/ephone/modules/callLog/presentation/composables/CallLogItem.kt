package com.jalvelio.ephone.modules.callLog.presentation.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calllog.CallLogRow
import calllog.CallLogEntry
import calllog.CallLogState

/**
 * One row of the recent calls list: a tap goes to onItemClicked and a long press to
 * onItemLongClicked with the row's id, the call button dials its number. Rows other than a
 * section's last are followed by a divider.
 */
@Composable
fun CallLogItem(
    callLog: CallLogEntry,
    isLast: Boolean,
    state: CallLogState? = null,
    onCallClicked: (String) -> Unit = {},
    onItemClicked: (String) -> Unit,
    onItemLongClicked: (String) -> Unit = {}
) {
    CallLogRow(
        isSelected = state?.isSelecting ?: false,
        model = callLog,
        onMakeCall = SecondaryNumberClick(onCallClicked, callLog),
        onClick = PrimaryNumberClick(onItemClicked, callLog),
        onLongClick = PrimaryNumberTap(onItemLongClicked, callLog)
    )
    if (!isLast) {
        Divider(modifier = Modifier.padding(start = 84.dp))
    }
}
