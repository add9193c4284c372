/*
 * Renders the device runner's home screen from a DeviceRunnerState.Home snapshot and turns user
 * actions into HomeEvents dispatched to a DeviceRunnerViewModel. The top bar offers a refresh
 * button, which does nothing while a refresh is running, and a logout button guarded by a
 * confirmation dialog. The body card nests ConnectionSwitchAndBody, which places ConnectionSwitch
 * and ConnectionStatusText in one list item. Both read the same connectionStatus, so the switch
 * position and the label come from one state value.
 */
package dalnovan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ephone.redux_extension.effect
import app.ephone.ussd.device_runner.state.ConnectionStatus
import app.ephone.ussd.device_runner.state.DeviceRunnerState
import app.ephone.ussd.device_runner.state.DeviceRunnerViewModel
import app.ephone.ussd.device_runner.state.UssdManagerEvents
import app.balance.ui.ConfirmDialog
import app.prinevik.LoadingIndicator
import org.koin.androidx.compose.get

@Composable
fun UssdManagerHomePage(state: DeviceRunnerState.Home) {
  // The view model is resolved from Koin once here and passed down to the connection composables.
  val viewModel = get<DeviceRunnerViewModel>()

  Scaffold(
    topBar = {
      Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = {}) {
          Icon(Icons.Default.Menu, contentDescription = null)
        }
        // Equal-weight spacers on both sides split the leftover row width evenly around the title.
        Spacer(Modifier.weight(1f))
        Text(
          "Ussd Manager",
          modifier = Modifier,
          fontSize = 18.sp,
          fontWeight = FontWeight.SemiBold,
          textAlign = TextAlign.Center,
        )
        Spacer(Modifier.weight(1f))
        // The isRefreshing guard blocks a second RefreshRequested while one is in flight; the
        // button stays clickable but the tap is ignored.
        IconButton(onClick = {
          if (!state.isRefreshing) {
            viewModel.dispatch(UssdManagerEvents.HomeEvents.RefreshRequested)
          }
        }) {
          viewModel.effect(RefreshFailedHandler)
          // The success handler is bound to the RefreshSucceeded type explicitly, while the
          // failure handler's type is inferred from RefreshFailedHandler.
          viewModel.effect<UssdManagerEvents.HomeEvents.RefreshSucceeded>(RefreshSucceededHandler)
          // The spinner replaces the icon under the same flag the click guard checks, so the
          // button shows a spinner exactly when its taps are ignored.
          if (state.isRefreshing) {
            LoadingIndicator()
          } else {
            Icon(Icons.Default.Refresh, contentDescription = null)
          }
        }

        // Logout confirmation dialog.
        var visible by remember { mutableStateOf(false) }
        // visible is remembered, so an open dialog stays open across recompositions.
        IconButton(onClick = { visible = true }) {
          Icon(Icons.Default.ExitToApp, contentDescription = null)
          if (visible) {
            Dialog(onDismissRequest = { visible = false }) {
              ConfirmDialog(
                "Are you sure?",
                "You will be logged out of the current session.",
                false,
                { visible = false },
                {
                  // The dialog is hidden before Logout is dispatched, so it closes whatever state
                  // the logout produces.
                  visible = false
                  viewModel.dispatch(UssdManagerEvents.HomeEvents.Logout)
                },
              )
            }
          }
        }
      }
    },
  ) { padding ->
    Column(
      modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Connection status + switch.
      Card(shape = RoundedCornerShape(8.dp)) {
        ConnectionSwitchAndBody(state, viewModel)
      }
    }
  }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ConnectionSwitchAndBody(
  state: DeviceRunnerState.Home,
  viewModel: DeviceRunnerViewModel,
) {
  ListItem(
    icon = { Icon(Icons.Default.Phone, contentDescription = null) },
    overlineText = { Text("Status") },
    trailing = { ConnectionSwitch(state, viewModel) },
    text = { ConnectionStatusText(state) },
  )
}

@Composable
private fun ConnectionSwitch(
  state: DeviceRunnerState.Home,
  viewModel: DeviceRunnerViewModel,
) {
  // The switch is on for CONNECTED and DISCONNECTING, so it stays on until a disconnect finishes,
  // and it shows off during CONNECTING.
  Switch(
    checked = state.connectionStatus == ConnectionStatus.CONNECTED ||
      state.connectionStatus == ConnectionStatus.DISCONNECTING,
    onCheckedChange = { checked ->
      when (state.connectionStatus) {
        // The new checked value is ignored and the action comes from the current status, so taps
        // during CONNECTING or DISCONNECTING dispatch nothing.
        ConnectionStatus.DISCONNECTED -> viewModel.dispatch(UssdManagerEvents.HomeEvents.ConnectRequested)
        ConnectionStatus.CONNECTED -> viewModel.dispatch(UssdManagerEvents.HomeEvents.DisconnectRequested)
        else -> { /* ignore during transitions */ }
      }
    },
  )
}

@Composable
private fun ConnectionStatusText(
  state: DeviceRunnerState.Home,
) {
  // The when has no else, so it compiles only while these four branches cover every
  // ConnectionStatus; a new status needs a label here.
  val text =
    when (state.connectionStatus) {
      ConnectionStatus.DISCONNECTED -> "Disconnected"
      ConnectionStatus.CONNECTING -> "Connecting..."
      ConnectionStatus.CONNECTED -> "Connected"
      ConnectionStatus.DISCONNECTING -> "Disconnecting..."
    }
  Text(text = text)
}
