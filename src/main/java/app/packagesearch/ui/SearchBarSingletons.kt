/*
 * Holds search bar pieces as fixed composable lambdas: a placeholder text localized through the
 * current composition's localizer, plus back arrow and clear icons.
 */
package app.packagesearch.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object SearchBarSingletons {
    //    Search text
    val searchFieldContent: @Composable () -> Unit = { //    SearchField

        SearchFieldComposable()
    }

    /**
     * A private object with an invoke operator, so the lambda above can call it like a composable
     * function.
     */
    private object SearchFieldComposable {
        @Composable
        operator fun invoke() {
            Text(text = LocalLocalizer.current.translate("app.search", emptyMap()))
        }
    }

    //    Back arrow icon
    val backArrowContent: @Composable () -> Unit = { //   BackArrow

        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Arrow Back"
        )
    }

    /**
     * Kept on the object so every use shares one lambda instance.
     */
    val clearTextContent: @Composable () -> Unit = { //   ClearText

        Icon(
            imageVector = Icons.Filled.Clear,
            contentDescription = "Clear text"
        )
    }

}
