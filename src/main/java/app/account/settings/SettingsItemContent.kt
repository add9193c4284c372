/*
 * Stores a row's modifier, texts and click handler; invoking it draws them through DetailRow.
 */
package app.account.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SettingsItemContent(private val modifier: Modifier, private val title: String, private val subtitle: String, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() = DetailRow(modifier, title, subtitle, onClick)
}
