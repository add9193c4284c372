/*
 * Defines reusable composable lambdas for the call screen. Two RowScope button labels take their
 * text from the localizer by key. The icon lambdas each take a Modifier and draw a fixed image
 * tinted with the theme's onSurface color.
 */
package app.call.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import app.ui.LocalLocalizer
import com.jalvelio.ephone.R

/**
 * Reads LocalLocalizer.current during composition, so the label follows whatever localizer is
 * provided above it. The empty map passes no placeholder arguments.
 */
val viewContactButton: @Composable RowScope.() -> Unit = {
    Text(LocalLocalizer.current.translate("app.call.view_contact", emptyMap()))
}

val addToContactsButton: @Composable RowScope.() -> Unit = {
    Text(LocalLocalizer.current.translate("app.call.add_to_contacts", emptyMap()))
}

/**
 * Only this icon loads a drawable resource through painterResource, while the others use
 * ImageVector values. Every icon passes the same fixed content description string.
 */
val phoneIcon = @Composable { modifier: Modifier ->
    Icon(
        painter = painterResource(R.drawable.ic_phone_),
        contentDescription = "Localized description",
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface,
    )
}

val muteIcon = @Composable { modifier: Modifier ->
    Icon(
        imageVector = MuteIcon,
        contentDescription = "Localized description",
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface,
    )
}

val speakerIcon = @Composable { modifier: Modifier ->
    Icon(
        imageVector = SpeakerIcon,
        contentDescription = "Localized description",
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface,
    )
}

val keypadIcon = @Composable { modifier: Modifier ->
    Icon(
        imageVector = KeypadIcon,
        contentDescription = "Localized description",
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface,
    )
}

/**
 * Draws the Material CardGiftcard vector for the Bluetooth action.
 */
val bluetoothIcon = @Composable { modifier: Modifier ->
    Icon(
        imageVector = Icons.Filled.CardGiftcard,
        contentDescription = "Localized description",
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface,
    )
}

val holdIcon = @Composable { modifier: Modifier ->
    Icon(
        imageVector = HoldIcon,
        contentDescription = "Localized description",
        modifier = modifier,
        tint = MaterialTheme.colors.onSurface,
    )
}
