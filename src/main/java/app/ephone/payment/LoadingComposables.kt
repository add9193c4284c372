/*
 * Holds two fixed composable lambdas, each drawing one icon: a spinner or a status icon, both
 * without an accessibility description.
 */
package app.ephone.payment

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.SpinnerIcon
import app.icons2.StatusIcon

private object LoadingComposables {
    val spinnerContent: @Composable () -> Unit = {
        Icon(SpinnerIcon, contentDescription = null)
    }
    val iconContent: @Composable () -> Unit = {
        Icon(StatusIcon, contentDescription = null)
    }
}
