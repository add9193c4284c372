/*
 * Shows the held date in LocalDate's ISO text form, and blank text while it is null.
 */
package app.account.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.datetime.LocalDate

@Composable
fun DateTextContent(value: MutableState<LocalDate?>) {
    Text(value.value?.toString().orEmpty())
}
