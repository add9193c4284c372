/*
 * Holds fixed composable content for a refill screen: a plain title text, and a Continue label in
 * the onPrimary color for use inside a row-scoped button.
 */
package app.ephone.payment

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

private object RefillComposables {
    val refillAmountTitle: @Composable () -> Unit = {
        Text("Refill Amount")
    }

    val continueButton: @Composable RowScope.() -> Unit = {
        Text("Continue", color = MaterialTheme.colors.onPrimary)
    }
}
