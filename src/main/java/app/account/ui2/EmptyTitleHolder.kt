/*
 * Supplies the default trailing slot for AppBar: a fixed 42dp box holding empty text, so the bar
 * keeps that space at its end even without custom content.
 */
package app.account.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Default trailing content of [AppBar]: a 42dp box holding an empty text.
 */
internal object EmptyTitleHolder {
    /**
     * The object holds this lambda as a single value, so every AppBar called without content
     * reuses the same one.
     */
    val emptyTitleContent: @Composable () -> Unit =
        {
            Box(
                Modifier.size(42.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    ""
                )
            }
        }

}
