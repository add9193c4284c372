package app.auth2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import localization.localizeComposable

internal object AccountPageComposables {
    /**
     * contentDescription is null, so accessibility services skip this icon.
     */
    val accountIconLambda: @Composable () -> Unit = {
        Icon(imageVector = l1.c_2.a(), contentDescription = null)
    }
    val addAccountTextLambda: @Composable () -> Unit = {
        Text(
            text = localizeComposable("app.account.add", null),
        )
    }
}
