package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permissions.SourceType
import localization.localizeComposable

/**
 * The prominent disclosure: what the app backs up (call log, SMS, contacts), the SIM card
 * confirmation and the sign-in with the phone number. Nothing is on until the user turns it on;
 * the agree button hands the choices to onSubmit (per source, SIM confirmed, auto-login).
 */
@Composable
fun ProminentDisclosureView(onSubmit: (Map<SourceType, Boolean>, Boolean, Boolean) -> Unit) {
    val backup = remember { mutableStateOf(false) }
    val simCardConfirmed = remember { mutableStateOf(false) }
    val autoLogin = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(localizeComposable("onboarding.disclosure.title"), style = MaterialTheme.typography.h5)
        Text(localizeComposable("onboarding.disclosure.subtitle"))
        DisclosureSwitch("onboarding.disclosure.backup.label", "onboarding.disclosure.backup.description", backup)
        DisclosureSwitch("onboarding.disclosure.sim.label", "onboarding.disclosure.sim.description", simCardConfirmed)
        DisclosureSwitch("app.onboarding.auto_login.title", "app.onboarding.auto_login.body", autoLogin)
        Button(
            onClick = {
                // The one backup choice covers every source.
                onSubmit(SourceType.values().associateWith { backup.value }, simCardConfirmed.value, autoLogin.value)
            },
            modifier = Modifier.fillMaxWidth(),
            content = agreeButton,
        )
    }
}

@Composable
private fun DisclosureSwitch(labelKey: String, descriptionKey: String, checked: MutableState<Boolean>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(localizeComposable(labelKey), style = MaterialTheme.typography.subtitle1)
            Text(localizeComposable(descriptionKey), style = MaterialTheme.typography.body2)
        }
        Switch(checked = checked.value, onCheckedChange = { checked.value = it })
    }
}
