/*
 * Holds two home call-log composables. One shows the call log list with the shared placeholder.
 * The other stacks a 16 dp gap, an A/B-tested block and the news screen in a start-aligned column.
 */
package app.home.ui

import abtest.ABTestComposable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.modules.callLog.presentation.composables.CallLogList
import news.NewsScreen

@Composable
fun CallLogSection() {
    CallLogList(
        placeHolder = HomeComposables.placeholderContent,
    )
}

@Composable
fun FavoriteContactsToggle() {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Receives the experiment key, a default value of "ENABLED" and the shared
        // permission-state content, and sits between the spacer and the news screen.
        ABTestComposable(
            key = "favorite_contacts_in_call_log",
            defaultValue = "ENABLED",
            content = HomeComposables.permissionStateContent,
        )
        NewsScreen()
    }
}
