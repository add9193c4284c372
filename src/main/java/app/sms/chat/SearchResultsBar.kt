/*
 * Draws a 56dp search navigation bar from a SearchState. It has an up arrow, a localized status
 * text, a flexible spacer, then down and up navigation buttons. Only the Result state enables the
 * navigation buttons and wires in its onNext and onPrev callbacks. Every other state gets empty
 * callbacks and disabled buttons. The status text shows "no result" for NoResult, a
 * current-of-total message for Result, and nothing for IdleSearch.
 */
package app.sms.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import localization.LocalLocalizer

/**
 * Shared empty lambdas used as click handlers when the state offers no callback, so that no new
 * lambda is built on each recomposition.
 */
private val NoOpAction: () -> Unit = { }
private val EmptyCallback: () -> Unit = { }

@Composable
fun SearchResultsContent(model: SearchState) {
    Row(
        modifier = Modifier
            .height(56.dp)
            .background(MaterialTheme.colors.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This first button is enabled only while a Result is being shown.
        val enabledArrowColor = model is SearchState.Result
        IconButton(
            onClick = NoOpAction,
            enabled = enabledArrowColor
        ) {
            Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
        }

        // Result text
        when (model) {
            is SearchState.NoResult -> {
                Text(
                    text = LocalLocalizer.current.translate(
                        key = "app.search.no_result",
                        args = emptyMap()
                    )
                )
            }
            is SearchState.Result -> {
                // The translation receives current and totalMatchCount as strings under the keys
                // current and totalMatchCount, so the localized pattern must use those names.
                Text(
                    text = LocalLocalizer.current.translate(
                        key = "app.search.of",
                        args = mapOf(
                            "current" to model.current.toString(),
                            "totalMatchCount" to model.totalMatchCount.toString()
                        )
                    )
                )
            }
            else -> {}
        }
        // The weighted spacer takes all the leftover width and pushes the two navigation buttons
        // to the right end of the row.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // Down Arrow Button (right)
        IconButton(
            onClick = if (model is SearchState.Result) model.onNext else EmptyCallback,
            enabled = model is SearchState.Result && model.current < model.totalMatchCount
        ) {
            // Next is enabled while current < totalMatchCount. With 3 of 5 it is enabled; with 5
            // of 5 it is disabled.
            Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }

        // Previous is enabled only when current > 1, so current is treated as 1-based: at 1 of 5
        // this button is disabled.
        IconButton(
            onClick = if (model is SearchState.Result) model.onPrev else EmptyCallback,
            enabled = model is SearchState.Result && model.current > 1
        ) {
            Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
        }
    }
}
