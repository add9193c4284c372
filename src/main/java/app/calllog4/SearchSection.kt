/*
 * Chooses what fills a full-width area of a search section: the caller's content, a centered
 * loading indicator, or one of two centered empty or error screens.
 */
package app.calllog4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.balance.ui.EmptyErrorScreen
import app.balance.ui.EmptyErrorViewModel
import app.prinevik.LoadingIndicator

@Composable
fun SearchSection(
    isLoading: Boolean = false,
    showContent: Boolean = false,
    firstModel: EmptyErrorViewModel? = null,
    secondModel: EmptyErrorViewModel? = null,
    content: @Composable (isLoading: Boolean) -> Unit
) {
    // Branches are tried in order, so content wins over loading, and firstModel wins over
    // secondModel. When none holds, nothing is drawn. content still receives isLoading so it can
    // show loading alongside its items.
    when {
        showContent -> content(isLoading)

        isLoading -> Box(

            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator()
        }

        firstModel != null -> Box(

            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            EmptyErrorScreen.ShowModel(firstModel)
        }

        secondModel != null -> Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            EmptyErrorScreen.ShowModel(secondModel)
        }
    }
}
