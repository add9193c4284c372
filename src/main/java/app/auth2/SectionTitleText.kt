/*
 * Shows a drawer entry's title as plain text.
 */
package app.auth2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun SectionTitleText(section: DrawerAccountUiModel) {
    Text(text = section.title)
}
