/*
 * Holds one composable lambda that draws a Close icon with a null content description. No progress
 * indicator is drawn.
 */
package app.banking.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal object LoadingIndicatorComposables {
    val loadingIndicatorLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
        )
    }
}
