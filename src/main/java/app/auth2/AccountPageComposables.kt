/*
 * Holds two composable lambdas as object fields so the same instances are reused: a plus icon and
 * the localized add-account label.
 */
package app.auth2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import localization.localizeComposable

internal object AccountPageComposables {
    /**
     * A null contentDescription makes accessibility services treat the icon as decorative.
     */
    val accountIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
    val addAccountTextLambda: @Composable () -> Unit = {
        Text(
            text = localizeComposable("app.account.add", null),
        )
    }
}
