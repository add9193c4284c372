package app.account.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.localizeComposable

/**
 * Represents the content of the edit-account button.
 * This variable holds a composable lambda that displays a row with a label
 * and an arrow icon.
 */
@get:Composable()
internal val SettingsRowContainer: @Composable RowScope.() -> Unit
    get() = settingsRowContent

/**
 * A composable lambda that displays a row with the localized
 * edit-account label followed by a right arrow icon.
 */
private val settingsRowContent: @Composable RowScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Translated through localizeComposable with a null second argument, unlike the login
        // label's translate call with an empty map.
        Text(
            text = localizeComposable("app.settings.edit_account", null),
            color = MaterialTheme.colors.onPrimary
        )
        // Unlike the other icons here, this arrow has a content description, so screen readers
        // announce it. With no tint given, it takes the ambient content color rather than
        // onPrimary.
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowRight,
            contentDescription = "Arrow Right"
        )
    }
}
