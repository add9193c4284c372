/*
 * Four preset placeholder screens for empty, message, no-results and error states. Each one only
 * forwards its arguments to DialogContent. They differ in their default illustration and texts,
 * and in which inputs are optional. Only StateMessage passes a caption.
 */
package app.prinevik

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object StatePlaceholders {
    /**
     * onAction has no default here, and the Refresh label is always passed, so callers must supply
     * a handler for the button.
     */
    @Composable
    fun EmptyState(
        illustration: @Composable ColumnScope.() -> Unit = IllustrationContents.placeholderBlank,
        title: String = "We didn't find any data",
        subtitle: String? = null,
        buttonText: String = "Refresh",
        onAction: () -> Unit) {
        DialogContent(
            content = illustration,
            title = title,
            message = subtitle,
            buttonLabel = buttonText,
            onButtonClick = onAction
        )
    }

    /**
     * Every text, the button label and the handler default to null. It is the only preset that
     * forwards a heading, which goes in as the caption.
     */
    @Composable
    fun StateMessage(
        illustration: @Composable ColumnScope.() -> Unit = IllustrationContents.searchAnimation,
        title: String? = null,
        heading: String? = null,
        message: String? = null,
        buttonText: String? = null,
        onAction: (() -> Unit)? = null
    ) {
        DialogContent(
            content = illustration,
            caption = heading,
            title = title,
            message = message,
            buttonLabel = buttonText,
            onButtonClick = onAction
        )
    }

    /**
     * The button label and handler default to null, while the title and message always have
     * default text.
     */
    @Composable
    fun NoResults(
        illustration: @Composable ColumnScope.() -> Unit = IllustrationContents.emptySearchAnimation,
        title: String = "No match :(",
        message: String = "We didn't find any data matching your queries, Please try again with another query",
        buttonText: String? = null,
        onAction: (() -> Unit)? = null ) {
        DialogContent(
            content = illustration,
            title = title,
            message = message,
            buttonLabel = buttonText,
            onButtonClick = onAction
        )
    }


    /**
     * Like EmptyState, it needs an onAction handler and always passes a label, Retry by default.
     */
    @Composable
    fun ErrorState(
        illustration: @Composable ColumnScope.() -> Unit = IllustrationContents.placeholderFooter,
        title: String = "An error occurred while loading data",
        message: String = "Please try again",
        buttonText: String = "Retry",
        onAction: () -> Unit) {
        DialogContent(
            content = illustration,
            title = title,
            message = message,
            buttonLabel = buttonText,
            onButtonClick = onAction
        )
    }
}
