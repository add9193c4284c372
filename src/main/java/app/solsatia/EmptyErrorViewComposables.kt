/*
 * A ColumnScope composable that only shows LoadingIndicator. HistoryContent uses it as the loading
 * dialog's content.
 */
package app.solsatia

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.prinevik.LoadingIndicator

val EmptyErrorViewLambda: @Composable ColumnScope.() -> Unit = {
    LoadingIndicator()
}
