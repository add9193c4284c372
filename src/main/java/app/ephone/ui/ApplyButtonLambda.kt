/*
 * Renders the apply button's label as centered text from localizeComposable for the key app.apply;
 * ButtonContents.applyContent calls it with its row scope.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.localizeComposable

object ApplyButtonLambda {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        Text(localizeComposable("app.apply", null), textAlign = TextAlign.Center)
    }
}
