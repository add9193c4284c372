/*
 * Draws the filled check icon tinted white, with an empty string as its content description.
 */
package app.lock.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class EmptyStateTextLambda {
    @Composable
    operator fun invoke(color: Color): Unit = Icon(Icons.Filled.Check, "", tint = Color.White)
}
