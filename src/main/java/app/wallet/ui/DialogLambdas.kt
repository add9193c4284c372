/*
 * Holds one shared composable that draws a filled close icon without a content description, for
 * reuse as a dialog slot.
 */
package app.wallet.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal object DialogLambdas {
    internal val dialogLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}
