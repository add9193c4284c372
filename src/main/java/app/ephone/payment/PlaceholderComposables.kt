/*
 * Holds one fixed composable lambda that draws the placeholder icon without an accessibility
 * description.
 */
package app.ephone.payment

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.PlaceholderIcon

private object PlaceholderComposables {
    val placeholderContent: @Composable () -> Unit = {
        Icon(PlaceholderIcon, contentDescription = null)
    }
}
