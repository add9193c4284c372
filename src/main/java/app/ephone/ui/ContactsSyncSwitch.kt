/*
 * Renders the contacts sync toggle, aligned to the end of its box. Each toggle is forwarded with
 * the contacts source type attached. The switch can only be used while an account is signed in.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.permissions.SourceType
import account.SignedInAccount
import app.dt.appSwitchColors
import arrow.core.Option

@Composable
internal fun ContactsSyncSwitch(
    modifier: Modifier,
    contactsEnabled: State<Boolean>,
    accountState: Option<SignedInAccount>,
    onContactsToggle: (Boolean, SourceType) -> Unit
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Switch(
            contactsEnabled.value,
            ContactsToggleHandler(onContactsToggle),
            modifier = Modifier.align(Alignment.CenterEnd),
            enabled = accountState.isDefined(),
            colors = appSwitchColors(MaterialTheme.colors.primary, MaterialTheme.colors.primary)
        )
    }
}
