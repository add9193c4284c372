/*
 * Composable cancel-button label that shows the news item's localized cancel text at 14 sp.
 */
package news

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import app.ephone.features.news.core.domain.models.NewsItem
import app.ui.localizeComposable

import androidx.compose.foundation.layout.RowScope as ButtonScope

class CancelButtonText(private val item: NewsItem) {
    /**
     * The getter is composable, so the text is localized on each read during composition and is
     * never cached.
     */
    private val label: String
        @Composable get() = item.cancelText.localizeComposable()

    @Composable
    operator fun invoke(scope: ButtonScope){
        Text(label, Modifier, fontSize = 14.sp)
    }
}
