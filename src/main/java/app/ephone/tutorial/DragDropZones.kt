/*
 * Builds the column of circular drop targets that a drag can be released onto. Each zone's
 * definition supplies its label, color, icon name and an onDrop function that turns the dragged
 * data into a string. That string is then either pushed as a link destination onto the navigation
 * store or dispatched to the action store. DropZoneItem wraps each zone in a DropTarget and
 * animates its highlight from the isSelected flag that the target reports. iconFor turns an icon
 * name into a built-in vector, and a missing match makes the list load the name as an image URL
 * instead.
 */
package app.ephone.tutorial

import androidx.compose.material.icons.automirrored.filled.PhoneCallback
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Wallet
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Chat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ephone.action.core.state.ActionStore
import app.ephone.navigation.state.NavigationStore
import dragdrop.contacts.DragData
import dragdrop.contacts.DropTargetKind
import dragdrop.contacts.DropZoneDefinition
import navigation.NavDestination
import coil.size.Dimension
import coil.size.Size
import app.prinevik.ImageSource
import app.prinevik.MyImageView
import app.ui.localize

/**
 * Renders one DropZoneItem per definition, in list order. Because no iconColor is passed, each
 * zone uses the theme's primary color while a drag hovers over it.
 */
@Composable
fun DropZoneList(
    dropZoneDefinitions: List<DropZoneDefinition>,
    actionStore: ActionStore
) {
    // SpaceEvenly spreads the zones evenly over 80% of the available height, so with fewer zones
    // the gaps between them get larger.
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxHeight(0.8f),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        for (definition in dropZoneDefinitions) {
            // A blank result from the zone's onDrop is ignored. A result starting with the route links'
            // services prefix is opened as a link destination. Every other result goes to the
            // action store as an action string.
            DropZoneItem(
                label = localize(definition.label, null),
                backgroundColor = Color(definition.backgroundColor),
                onDrop = { dragData ->
                    definition.onDrop(dragData)
                        .takeIf { it.isNotBlank() }
                        ?.let { action ->
                            val destination =
                                action.takeIf { it.startsWith("https://deeplink.example/services") }
                            // When the prefix matches, destination is the same string as action,
                            // so the full action string becomes the link destination.
                            if (destination != null) {
                                NavigationStore.push(NavDestination.LinkDestination(action, null))

                            } else {
                                actionStore.dispatchAction(action)
                            }
                        }

                },
                content = {
                    // Falls back to loading the icon as an image when no built-in icon matches
                    iconFor(definition.icon)?.let { icon ->
                        Icon(
                            icon,
                            localize(definition.label, null),
                            Modifier
                                .size(48.dp)
                                .padding(12.dp),
                            Color.LightGray

                        )
                    } ?: MyImageView(
                        image = ImageSource.UrlSource(definition.icon),
                        contentDescription = localize(definition.label, null),
                        loadingColor = Color.LightGray,
                        colorFilter = Color.LightGray,
                        size = Size(Dimension.Pixels(48), Dimension.Pixels(48))
                    )
                }
            )
        }

    }
}

/**
 * Wraps the content in a zone-kind DropTarget and draws it as a 68dp circle. The content lambda
 * receives the hover flag, but DropZoneList's icons ignore it and keep a fixed light-gray tint.
 */
@Composable
fun DropZoneItem(
    label: String,
    backgroundColor: Color = MaterialTheme.colors.surface,
    iconColor: Color = MaterialTheme.colors.primary,
    onDrop: (DragData) -> Unit,
    content: @Composable (isSelected: Boolean) -> Unit
) {
    // The visible label doubles as the target id. Zones are therefore told apart by their
    // localized text rather than by any id in their definition.
    DropTarget(
        kind = DropTargetKind.Zone,
        id = label,
        onDrop = onDrop
    ) { isSelected ->
        // Switches color and grows a border while a drag hovers over the zone
        val color by animateColorAsState(if (isSelected) iconColor else backgroundColor)
        // progress runs from 0 to 1 and drives both the size and the border. At rest the padding
        // is 3dp on each side, leaving a 62dp circle with a border 0dp wide and fully transparent.
        // When selected the padding is 0, so the circle fills 68dp with an opaque light-gray
        // border 2dp wide.
        val progress by animateFloatAsState(if (isSelected) 1f else 0f)
        val inset = 3.dp
        val shape = CircleShape
        Box(
            Modifier
                .size(68.dp)
                .padding(inset - progress * inset)
                .border((progress * 2).dp, Color.LightGray.copy(alpha = progress), shape)
                .clip(shape)
                .background(color),
            contentAlignment = Alignment.Center
        ) {
            content(isSelected)
        }

    }

}

/**
 * Matches the exact, case-sensitive names of eight icons. Any other name returns null, which makes
 * DropZoneList treat the name as an image URL.
 */
fun iconFor(name: String): ImageVector? {
    return when (name) {
        "call_me_back" -> Icons.AutoMirrored.Filled.PhoneCallback
        "package" -> Icons.Filled.ShoppingCart
        "wallet" -> Icons.Filled.Wallet
        "transfer_balance" -> Icons.Filled.MonetizationOn
        "sms" -> Icons.Rounded.Chat
        "bank" -> Icons.Filled.AccountBalance
        "call" -> Icons.Filled.Call
        "share" -> Icons.Filled.Share
        else -> null
    }
}
