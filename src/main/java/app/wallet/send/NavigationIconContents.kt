/*
 * Provides a back-arrow icon tinted with the theme's onBackground colour, both as a composable
 * function and as a stored lambda that can be passed to composable slots.
 */
package app.wallet.send

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

object NavigationIconContents {
    val backIconContent = @Composable {
        BackIconContent()
    }

    @Composable
    fun BackIconContent() {
        // The auto-mirrored arrow flips in right-to-left layouts. Its content description is the
        // fixed word "Back", not a localized string.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = MaterialTheme.colors.onBackground
        )
    }
}
