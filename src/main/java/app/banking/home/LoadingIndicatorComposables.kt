package app.banking.home

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.g0_2

internal object LoadingIndicatorComposables {
    /**
     * Null contentDescription keeps screen readers from announcing this icon.
     */
    val loadingIndicatorLambda: @Composable () -> Unit = {
        Icon(
            imageVector = g0_2.a(),
            contentDescription = null,
        )
    }
}
