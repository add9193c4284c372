package app.home.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SimCardAlert
import androidx.compose.material.icons.filled.Voicemail
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

/**
 * Icons and labels of the home drawer's rows.
 */
object SettingsRowComposables {
    val settingsIcon: @Composable () -> Unit = { Icon(Icons.Filled.Settings, contentDescription = null) }
    val settingsText: @Composable () -> Unit = { Text(localizeComposable("app.settings")) }

    val simCardAlertIcon: @Composable () -> Unit = { Icon(Icons.Filled.SimCardAlert, contentDescription = null) }
    val showNumbersText: @Composable () -> Unit = { Text(localizeComposable("app.sim.show_numbers")) }

    val callIcon: @Composable () -> Unit = { Icon(Icons.Filled.Call, contentDescription = null) }
    val recordingsText: @Composable () -> Unit = { Text(localizeComposable("app.call.recordings")) }

    val blockedIcon: @Composable () -> Unit = { Icon(Icons.Filled.Block, contentDescription = null) }
    val blockedNumbersText: @Composable () -> Unit = { Text(localizeComposable("app.call.blocked_numbers")) }

    val voicemailIcon: @Composable () -> Unit = { Icon(Icons.Filled.Voicemail, contentDescription = null) }
    val aboutUsText: @Composable () -> Unit = { Text(localizeComposable("app.about")) }
}
