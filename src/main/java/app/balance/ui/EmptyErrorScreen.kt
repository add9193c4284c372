package app.balance.ui

import androidx.compose.runtime.Composable

/**
 * The empty or error placeholder under the names the list screens use: ShowModel draws an
 * EmptyErrorViewModel, ShowContent the bare layout with nothing set.
 */
object EmptyErrorScreen {
    @Composable
    fun ShowModel(model: EmptyErrorViewModel) {
        EmptyErrorContent.Compose(model)
    }

    @Composable
    fun ShowContent() {
        EmptyErrorContent.Compose()
    }
}
