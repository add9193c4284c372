/*
 * Builds a composable that draws a TextButton with the balance label, whose click runs the given
 * onClick and then onClose.
 */
package balance2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.TextButton

fun ClickableButtonContent(onClose: () -> Unit): @Composable (onClick: () -> Unit) -> Unit = {
    TextButton(
        onClick = remember(it, onClose) { CombinedCallback(it, onClose) },
        content = ActionButtons.balanceButtonContent,
    )
}
