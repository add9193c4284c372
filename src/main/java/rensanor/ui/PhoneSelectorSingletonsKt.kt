/*
 * Shared row-scoped composable content rendering the text returned by localizeComposable for the
 * app.finish key.
 */
package rensanor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.compose.localizeComposable

val finishButtonLambda: @Composable RowScope.() -> Unit = { Text(text = localizeComposable("app.finish")) }
