/*
 * Provides a red minus icon, labelled Remove for accessibility, as a composable lambda that can be
 * passed as a button's content.
 */
package app.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object RemoveButtonComposables {

    val removeButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Remove,
            contentDescription = "Remove",
            tint = Color.Red,
        )
    }
}
