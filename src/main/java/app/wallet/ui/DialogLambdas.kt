package app.wallet.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

internal object DialogLambdas {
    /**
     * No content description, so accessibility services skip this icon.
     */
    internal val dialogLambda: @Composable () -> Unit = {
        Icon(
            imageVector = l1.g0_2.a(),
            contentDescription = null
        )
    }
}
