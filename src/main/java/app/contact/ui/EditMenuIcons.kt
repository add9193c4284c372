/*
 * Composable icon and label slots for editing and creating types. Each value is a lambda that a
 * caller places into a slot. Two slots draw Material icons and one draws localized text.
 */
package app.contact.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.LocalLocalizer
import app.ui.compose.ThemeLocals

object EditMenuIcons {
    /**
     * Wraps the edit glyph in 18dp padding on every side, so the touch area is larger than the
     * glyph. Its content description is the literal "Edit", not a localized string.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = "Edit",
            modifier = Modifier.padding(18.dp)
        )
    }

    /**
     * Tint comes from the theme's iconTint, read through ThemeLocals at composition time.
     */
    val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add",
            tint = ThemeLocals.colors.current.iconTint,
        )
    }

    /**
     * Despite the name, this is a text label holding the localized "app.type.create.custom.type"
     * string.
     */
    val createCustomTypeIcon: @Composable () -> Unit = {
        Text(
            text = LocalLocalizer.current.key("app.type.create.custom.type", emptyList())
        )

    }

}
