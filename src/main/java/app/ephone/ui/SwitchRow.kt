/*
 * Draws a contacts switch at the end of its box, using primary color for the checked thumb and
 * track; each toggle reports the new value with the contacts source.
 */
package app.ephone.ui

import account.SignedInAccount
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.Unit
import optional.Optional
import app.permissions.SourceType

/** Contacts switch aligned to the end of its box; enabled once the load state holds a value. **/
@Composable
fun SwitchRow(
    modifier: Modifier,
    loadState: Optional<SignedInAccount>,
    onChanged: Function2<Boolean, SourceType, Unit>,
    checked: State<Boolean>
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Displays checked.value without writing it, so the caller must update that state for a
        // toggle to appear; it stays disabled until loadState holds a value.
        Switch(
            checked = checked.value,
            onCheckedChange = { isChecked -> onChanged(isChecked, SourceType.CONTACTS) },
            modifier = Modifier.align(Alignment.CenterEnd),
            enabled = loadState.isPresent(),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
                checkedTrackColor = MaterialTheme.colors.primary,
            )
        )
    }
}
