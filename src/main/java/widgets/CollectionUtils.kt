package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import localization.localizeComposable

object CollectionUtils {
    /**
     * The body of a delete confirmation: the question with the number of items it deletes, and the cancel and
     * confirm buttons (both disabled while enabled is false).
     */
    @Composable
    fun ActionBar(actionCount: Int, onCancel: () -> Unit, onConfirm: () -> Unit, enabled: Boolean) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(localizeComposable("app.sms.confirm.delete", mapOf("count" to actionCount.toString())))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onCancel, enabled = enabled) { Text(localizeComposable("app.cancel")) }
                TextButton(onClick = onConfirm, enabled = enabled) { Text(localizeComposable("app.sms.delete_messages")) }
            }
        }
    }
}
