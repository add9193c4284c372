/*
 * Supplies a stored composable lambda that draws a back-arrow icon for use as button content.
 */
package app.blocking.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon as MaterialIcon
import app.ui.localizeComposable

object BackButtonComposables {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the localized "app.back" text is
     * its content description.
     */
    val backButtonContent: @Composable () -> Unit = { MaterialIcon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, localizeComposable("app.back")) }
}
