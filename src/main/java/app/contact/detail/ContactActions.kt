/*
 * Draws the action buttons of a contact detail screen in Compose. The buttons are a top row of
 * four circular icon buttons and a second row that animates in while the model reports it is
 * expanded. Both variants take all state and callbacks from ContactActionsModel except the share
 * menu's open flag, so the model must flip isExpanded in onToggleExpand and cause recomposition.
 * Each variant emits its top Row and its AnimatedVisibility as siblings with no wrapping Column,
 * so the caller's layout decides how they stack. ActionButton is the shared cell for every button.
 */
package app.contact.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.localizedString

/**
 * Declared on RowScope so it can use weight, which means it can only be called inside a Row. Each
 * button takes an equal share of the width left after the spacers: in a 360dp row, four buttons
 * and three 8dp spacers give (360 - 24) / 4 = 84dp each, so SpaceBetween has no leftover space to
 * spread.
 */
@Composable
fun RowScope.ActionButton(
    label: String,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clip comes before background so the surface colour is painted inside the circle; with
        // the order swapped the colour would fill the full rectangle behind the button.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(MaterialTheme.colors.surface),
        ) {
            // The caller's lambda becomes the icon, and the expanded-row buttons pass empty
            // lambdas, so they show a bare circle above their label.
            IconButton(onClick = onClick, content = content)
        }
        Spacer(Modifier.height(8.dp))
        // Medium alpha dims the label relative to the icon, and centring keeps a wrapped label
        // under the circle.
        Text(
            text = label,
            modifier = Modifier.alpha(ContentAlpha.medium),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun ContactActionsExpanded(model: ContactActionsModel) {
    // 0f when collapsed, 1f when expanded; drives the arrow rotation
    val expandProgress by animateFloatAsState(if (model.isExpanded) 1f else 0f)
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        ActionButton(label = localizedString(
            "app.contact.action.call"),
            onClick = model.onCall
        ) { Icon(Icons.Default.Phone, null) }
        Spacer(Modifier.width(8.dp))
        ActionButton(label = localizedString("app.contact.action.sms"), onClick = model.onSms) { Icon(Icons.Default.Email, null) }
        Spacer(Modifier.width(8.dp))
        // The menu's open flag lives here rather than in the model, so it survives recomposition
        // but resets when this composable leaves the composition.
        val shareShown = remember { mutableStateOf(false) }
        // The button only opens the menu, and the share action itself runs from the menu items.
        // The DropdownMenu sits inside the button's content so it anchors to that button.
        ActionButton(label = localizedString("app.contact.action.share"), onClick = { shareShown.value = true }) {
            Icon(Icons.Default.Share, "Share")
            DropdownMenu(expanded = shareShown.value, onDismissRequest = { shareShown.value = false }) {
                // Share as file or as text; each item closes the menu. onDismissRequest covers taps
                // outside the menu.
                DropdownMenuContent(model, shareShown)
            }
        }
        Spacer(Modifier.width(8.dp))
        // The label and the arrow both follow model.isExpanded. The rotation runs from 0 to 180
        // degrees, so halfway through the animation (0.5) the arrow is at 90 degrees, and when
        // fully expanded it points up.
        ActionButton(label = localizedString(if (model.isExpanded) "app.contact.action.less" else "app.contact.action.more"), onClick = { model.onToggleExpand() }) {
            Icon(Icons.Default.KeyboardArrowDown, "More", Modifier.rotate(expandProgress * 180))
        }
    }
    // Only composed while expanded, so these four buttons cannot be clicked when collapsed.
    AnimatedVisibility(visible = model.isExpanded) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        ) {
            ActionButton(label = localizedString("app.contact.action.call_me_back"), onClick = model.onSendCallMeBack) {}
            Spacer(Modifier.width(8.dp))
            ActionButton(label = localizedString("app.contact.action.send_package"), onClick = model.onSendPackage) {}
            Spacer(Modifier.width(8.dp))
            ActionButton(label = localizedString("app.contact.action.transfer_balance"), onClick = model.onTransferBalance) {}
            Spacer(Modifier.width(8.dp))
            ActionButton(label = localizedString("app.contact.action.delete"), onClick = model.onDelete) {}
        }
    }
}

// Variant with a copy action in the first row; share moves into the expanded row
@Composable
fun ContactActionsWithCopy(model: ContactActionsModel) {
    // 0f when collapsed, 1f when expanded; drives the arrow rotation
    val expandProgress by animateFloatAsState(if (model.isExpanded) 1f else 0f)
    // Same layout as the first variant, except the third slot copies instead of opening a share
    // menu, so no local menu state is needed here.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        ActionButton(label = localizedString("app.contact.action.call"), onClick = model.onCall) { Icon(Icons.Default.Phone, null) }
        Spacer(Modifier.width(8.dp))
        ActionButton(label = localizedString("app.contact.action.sms"), onClick = model.onSms) { Icon(Icons.Default.Email, null) }
        Spacer(Modifier.width(8.dp))
        // onCopy is called with no arguments, so the model must already know which contact data to
        // copy.
        ActionButton(label = localizedString("app.copy"), onClick = { model.onCopy() }) { Icon(Icons.Default.ContentCopy, null) }
        Spacer(Modifier.width(8.dp))
        ActionButton(label = localizedString(if (model.isExpanded) "app.contact.action.less" else "app.contact.action.more"), onClick = { model.onToggleExpand() }) {
            Icon(Icons.Default.KeyboardArrowDown, "More", Modifier.rotate(expandProgress * 180))
        }
    }
    AnimatedVisibility(visible = model.isExpanded) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        ) {
            ActionButton(label = localizedString("app.contact.action.call_me_back"), onClick = model.onSendCallMeBack) {}
            Spacer(Modifier.width(8.dp))
            ActionButton(label = localizedString("app.contact.action.send_package"), onClick = model.onSendPackage) {}
            Spacer(Modifier.width(8.dp))
            ActionButton(label = localizedString("app.contact.action.transfer_balance"), onClick = model.onTransferBalance) {}
            Spacer(Modifier.width(8.dp))
            // Share here skips the format menu and always passes ShareFormat.FILE, so sharing as
            // text is not reachable from this variant.
            ActionButton(label = localizedString("app.contact.action.share"), onClick = { model.onShare(ShareFormat.FILE) }) {}
        }
    }
}
