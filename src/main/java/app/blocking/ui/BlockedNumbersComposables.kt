package app.blocking.ui

import androidx.compose.runtime.Composable
import app.icons2.IconSet
import app.ui.compose.MaterialIcon

/**
 * Each lambda is created once and shared by every use.
 */
object BlockedNumbersComposables {
    val backIconContent: @Composable () -> Unit = { MaterialIcon(IconSet.icon<Delete>()) }
    val deleteIconContent: @Composable () -> Unit = { MaterialIcon(IconSet.icon<Delete>()) }
}
