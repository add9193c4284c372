package app.appbar

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable

/**
 * A top bar's title, in the app bar's title style.
 */
@Composable
fun AppBarTitle(title: @Composable () -> Unit) {
    ProvideTextStyle(MaterialTheme.typography.h6) {
        title()
    }
}
