package app.contact.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons2.AddIcons
import app.icons2.EditIcons
import app.ui.LocalLocalizer
import app.ui.compose.ThemeLocals

object EditMenuIcons {
    /**
     * The 18 dp padding sits in the icon's own modifier, so it adds space on every side of the
     * icon.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(
            imageVector = EditIcons.icon(),
            contentDescription = "Edit",
            modifier = Modifier.padding(18.dp)
        )
    }

    /**
     * Tint comes from the theme's iconTint rather than the Icon default.
     */
    val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = AddIcons.icon(),
            contentDescription = "Add",
            tint = ThemeLocals.colors.current.iconTint,
        )
    }

    /**
     * Renders text, not an icon, despite the name.
     */
    val createCustomTypeIcon: @Composable () -> Unit = {
        Text(
            text = LocalLocalizer.current.key("app.type.create.custom.type", emptyList())
        )

    }

}
