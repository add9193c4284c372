/*
 * Composable wrapper that renders WatchAdButton with the text unchanged.
 */
package ads.ui

import androidx.compose.runtime.Composable

@Composable
fun WatchAdTextContent(
    text: String
) {
    WatchAdButton(text)
}
