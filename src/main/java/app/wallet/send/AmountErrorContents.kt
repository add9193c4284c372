/*
 * Shows the localized "amount not valid" message in the theme's error colour at 14sp, dimmed by
 * StringUtil.contentAlpha(). The stored lambda wraps the same composable so it fits where content
 * with an AnimatedVisibilityScope receiver is required.
 */
package app.wallet.send

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.alpha
import app.ui.util.StringUtil
import app.ui.localizeComposable

object AmountErrorContents {
    /**
     * The receiver type matches AnimatedVisibility's content slot. The scope itself is never used.
     */
    val amountErrorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        AmountErrorContent()
    }

    @Composable
    fun AmountErrorContent() {
        val label = localizeComposable("app.common.error.amount_not_valid")
        val textSize = 14.sp
        val color = MaterialTheme.colors.error
        Text(
            text = label,
            modifier = Modifier.alpha(StringUtil.contentAlpha()),
            color = color,
            fontSize = textSize
        )
    }
}
