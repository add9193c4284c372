/*
 * Supplies the translated "app.reload" text shown inside the empty-list reload button.
 */
package app.lock.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

class ReloadButtonLambda {
    @Composable
    operator fun invoke(): Unit = Text(LocalLocalizer.current.translate("app.reload", emptyList()))
}
