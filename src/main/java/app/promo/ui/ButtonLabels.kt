/*
 * Holds shared Compose button content lambdas, each rendering fixed text inside a RowScope.
 */
package app.promo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ButtonLabels {

    val tryAgainLabel: @Composable RowScope.() -> Unit = { Text("Try Again") }
    val okayLabel: @Composable RowScope.() -> Unit = { Text("Okay") }
}
