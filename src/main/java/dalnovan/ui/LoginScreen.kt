/*
 * Renders a login-code form for the device runner and forwards a submitted code to the
 * DeviceRunnerViewModel from Koin as a Login.Requested event. LoginScreen connects the store to
 * the stateless LoginForm and passes whether a login is in progress. ObserveStoreEffects listens
 * to the same store's event flow and turns Login.Failed events into error toasts. LoginForm keeps
 * the typed code, a validation flag and a visibility toggle in remembered state, and its
 * validation messages stay hidden until the Login button is first pressed.
 */
package dalnovan.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.common.ShowErrorToastEffect
import app.ephone.navigation.state.NavigationStore
import app.ephone.ussd.device_runner.state.DeviceRunnerState
import app.ephone.ussd.device_runner.state.DeviceRunnerViewModel
import app.ephone.ussd.device_runner.state.UssdManagerEvents
import events2.UssdEvent
import org.koin.androidx.compose.get

@Composable
fun LoginScreen(state: DeviceRunnerState.Login) {
    // The view model is resolved through Koin on each recomposition, and both ObserveStoreEffects
    // and the login callback use this instance.
    val store = get<DeviceRunnerViewModel>()
    ObserveStoreEffects(store)
    // state.isLoggingIn drives the button's spinner and blocks further submissions while it is
    // true.
    LoginForm(state.isLoggingIn, onLogin = { code ->
        store.dispatch(UssdManagerEvents.Login.Requested(code))
    })
}

@Composable
fun LoginForm(
    loggingIn: Boolean,
    onLogin: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
            // Back navigation pops the current entry from NavigationStore directly rather than
            // through a callback parameter.
            IconButton(onClick = { NavigationStore.popCurrent() }) {
                Icon(Icons.Default.ArrowBack, null)
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).padding(vertical = 16.dp, horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // These values are remembered inside this Column, so they survive recomposition but
            // reset when the form leaves composition.
            var code by remember {
                mutableStateOf("")
            }
            var showValidation by remember {
                mutableStateOf(false)
            }
            var visibleState by remember {
                mutableStateOf(false)
            }
            // Example: after a press with "12345" typed, showValidation is true and the length is
            // 5, not 10, so this yields "Code must be 10 digits". An empty code yields "Code is
            // required", and any ten characters yield null, because only the length is checked.
            val codeError by remember {
                derivedStateOf {
                    // Errors only show up once a login has been attempted
                    if (showValidation) {
                        when {
                            code.isEmpty() -> "Code is required"
                            code.length != 10 -> "Code must be 10 digits"
                            else -> null
                        }
                    } else {
                        null
                    }
                }
            }
            // canSubmit is true exactly when codeError holds a message. It shows the error text
            // below, and its negation decides whether the button calls onLogin.
            val canSubmit by remember {
                derivedStateOf { codeError != null }
            }
            Spacer(Modifier.weight(1f))
            Text(
                text = "Enter login code to continue",
                modifier = Modifier,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "To retrieve the login code, Open EPhone portal, navigate to USSD Page and click on generate login code",
                modifier = Modifier.alpha(.5f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption
            )
            Spacer(Modifier.height(32.dp))
            // The trailing icon only switches between masked and plain display, and the stored
            // code is the same either way.
            OutlinedTextField(
                code, { code = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("Code") },
                trailingIcon = {
                    IconButton(onClick = { visibleState = !visibleState }) {
                        Icon(Icons.Default.Visibility, null)
                    }
                },
                isError = codeError != null,
                visualTransformation = if (visibleState) VisualTransformation.None else PasswordVisualTransformation(),
            )
            // codeError is nullable, so an empty string stands in whenever it is null while this
            // block is hidden or animating out.
            AnimatedVisibility(canSubmit) {
                Text(
                    codeError ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }
            Spacer(Modifier.height(24.dp))
            // The click sets showValidation before reading canSubmit, so the derived error is
            // recomputed with validation on. The first press on an invalid code therefore reveals
            // the error instead of logging in, and no call is made while loggingIn is true.
            Button(
                onClick = {
                    showValidation = true
                    if (!loggingIn && !canSubmit) onLogin(code)
                },
                modifier = Modifier.fillMaxWidth().height(50.dp)
            ) {
                // While a login is running, the button shows a progress indicator in place of its
                // label but stays clickable, and the check in onClick stops a second request.
                if (loggingIn) {
                    CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
                } else {
                    Text(text = "Login")
                }
            }
            Spacer(Modifier.weight(2f))
        }
    }
}

@Composable
fun ObserveStoreEffects(store: DeviceRunnerViewModel) {
    // Because it is keyed on Unit, the collector starts once when this enters composition and is
    // cancelled when it leaves, so events emitted while the screen is gone are not collected here.
    LaunchedEffect(Unit) {
        store.eventFlow.collect { event ->
            when (event) {
                is UssdManagerEvents.Login.Failed -> {
                    // Each UssdEvent kind in the failure maps to its own message, and a Message
                    // with null text falls back to a generic retry prompt. Events other than
                    // Login.Failed are ignored.
                    val text = when (val failure = event.failure) {
                        UssdEvent.Start -> "Code is already used!"
                        UssdEvent.Cancel -> "Code is expired!"
                        UssdEvent.Dismiss -> "Invalid code!"
                        is UssdEvent.Message -> failure.text
                            ?: "Unknown Failure, Please try again!"
                    }
                    ShowErrorToastEffect(text, true, true).show()
                }

                else -> Unit
            }
        }
    }
}
