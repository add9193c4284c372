/*
 * Adds split and end buttons to a row for one child call of a conference, each an icon above a
 * translated label in the given tint. Both buttons pass the child's callId to a callback from the
 * caller: split calls onMakeSingle and end calls onCallHeaderTouchSwipe.
 */
package app.call.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CallSplit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.filled.CallEnd
import app.ui.LocalLocalizer
import app.ui.common.Spacers

@Composable
fun RowScope.CallSlotRowContent(onMakeSingle: (callId: String) -> Unit, item: ConferenceCallProfileViewModel.ChildCallViewModel, onCallHeaderTouchSwipe: (callId: String) -> Unit, tint: Color) {
    // The click lambda is remembered with the callback and item as keys, so it is rebuilt only
    // when one of them changes and IconButton otherwise receives the same instance.
    val clickAction = remember(onMakeSingle, item) {
        { onMakeSingle(item.callId) }
    }
    IconButton(clickAction) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Rounded.CallSplit, null, Modifier.size(16.dp), tint = tint)
            Text(LocalLocalizer.current.translate("app.call.split", emptyMap()), color = tint, fontSize = 12.sp)
        }
    }
    Spacers.spacerWidth8()
    // Keyed like the split action, so ending always targets the callId of the item passed in the
    // latest composition.
    val endAction = remember(onCallHeaderTouchSwipe, item) {
        { onCallHeaderTouchSwipe(item.callId) }
    }
    IconButton(endAction) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(Icons.Filled.CallEnd, null, Modifier.size(16.dp), tint = tint)
            Text(LocalLocalizer.current.translate("app.call.end", emptyMap()), color = tint, fontSize = 12.sp)
        }
    }
}
