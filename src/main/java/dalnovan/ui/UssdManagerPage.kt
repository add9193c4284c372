/*
 * Top-level page that picks what to show from the device runner view model's state: a loading
 * placeholder while idle, otherwise the login screen or the home page.
 */
package dalnovan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import app.prinevik.LoadingPlaceholder
import app.ephone.ussd.device_runner.state.DeviceRunnerState
import app.ephone.ussd.device_runner.state.DeviceRunnerViewModel
import app.ephone.ussd.device_runner.state.UssdManagerEvents
import app.redux.flow.observeState
import org.koin.androidx.compose.get

@Composable
fun UssdManagerPage() {
    val viewModel = get<DeviceRunnerViewModel>()
    val state by viewModel.observeState()
    // Keyed on Unit, so Opened is dispatched once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.dispatch(UssdManagerEvents.Opened) }
    when (val current = state) {
        is DeviceRunnerState.Idle -> LoadingPlaceholder()
        is DeviceRunnerState.Login -> LoginScreen(current)
        is DeviceRunnerState.Home -> UssdManagerHomePage(current)
    }
}
