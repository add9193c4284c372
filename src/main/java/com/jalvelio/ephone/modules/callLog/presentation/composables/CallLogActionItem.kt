/*
 * Renders the call log's empty-history placeholder as a lazy list item that fills the list's
 * visible height, and passes the click callback through as its make-call action.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.calllog.EmptyHistoryView

class CallLogActionItem(
    private val onClick:()->Unit
):@Composable (LazyItemScope)->Unit{
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = with(scope) { Modifier.fillParentMaxHeight() }.fillMaxWidth()
        ){
            EmptyHistoryView(
                onMakeCall = onClick
            )
        }
    }
}
