/*
 * Holds a title and a changed counter, and draws the title through CallLogLabel.
 */
package app.calllog

import androidx.compose.runtime.Composable

class TitleTextContent(
    val title: String,
    val changed: Int
) {
    @Composable
    fun Content() {
        CallLogLabel(title)
    }
}
