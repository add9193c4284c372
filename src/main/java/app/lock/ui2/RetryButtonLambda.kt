/*
 * Supplies the translated "app.retry" text used in the load-failure retry button.
 */
package app.lock.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

class RetryButtonLambda {
    @Composable
    operator fun invoke(): Unit = Text(LocalLocalizer.current.translate("app.retry", emptyList()))
}
