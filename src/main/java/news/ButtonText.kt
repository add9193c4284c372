/*
 * Composable button label that runs inside the button's row scope, localizes the stored text and
 * draws it at 14 sp.
 */
package news

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import app.ui.localizeComposable

import androidx.compose.foundation.layout.RowScope as ButtonScope

class ButtonText(private val text: String) {
    @Composable
    operator fun invoke(scope: ButtonScope){
        Text(text.localizeComposable(), Modifier, fontSize = 14.sp)
    }
}
