/*
 * Shared composable lambdas that render localized dialog text: the PIN and account-number labels
 * and an okay button caption.
 */
package app.banking.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

internal object DialogLabelComposables {
    val pinLabelLambda: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.pin"))
    }

    /**
     * The RowScope receiver lets it fill a button's row content slot directly.
     */
    val okayButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = localizeComposable("app.okay"))
    }

    val accountNumberLabelLambda: @Composable () -> Unit = {
        Text(localizeComposable("app.banking.account_number"))
    }
}
