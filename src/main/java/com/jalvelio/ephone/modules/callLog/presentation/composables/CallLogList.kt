package com.jalvelio.ephone.modules.callLog.presentation.composables

import androidx.compose.runtime.Composable

/**
 * The recent calls tab of the home: the call log list, with the home's own content above it.
 */
@Composable
fun CallLogList(placeHolder: @Composable () -> Unit) {
    CallLogsListView(headerContent = placeHolder)
}
