/*
 * Requests focus through a FocusRequester, swallowing any exception the request throws.
 */
package app.balance.ui

import androidx.compose.ui.focus.FocusRequester

internal class SearchFieldEffect(private val controller: FocusRequester) {
    fun run() {
        runCatching { controller.requestFocus() }
    }
}
