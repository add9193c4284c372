/*
 * Renders the bank-linking form from a LinkStatus snapshot and sends edits and actions back
 * through the callbacks, so the caller owns the link state and the view holds only short-lived UI
 * state. Account and PIN text live in local state from rememberFormField and are forwarded to
 * onAccountChanged and onPinChanged after each change. PIN masking and the linking spinner follow
 * status. status.linkingFailure decides what is shown: LinkingUnavailable replaces the form,
 * account and PIN errors outline their fields, and any failure except RunUssdFailure whose
 * describe() gives a message also raises a toast.
 */
package app.banking.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.state.BankStatus.LinkState as LinkStatus
import app.bank.ussd.BankError.RunUssdFailure
import app.bank.ussd.InvalidAccountNumberFormat
import app.bank.ussd.InvalidPin
import app.bank.ussd.LinkingUnavailable
import app.bank.ussd.NoAccountNumber
import app.ui.common.DoToastEffect
import app.ui.common.ModalDialog
import com.jalvelio.ephone.R
import localization.localizeComposable
import app.prinevik.LoadingIndicator as ProgressIndicator
import app.prinevik.RemoteAnimation as RawResourceView

@Composable
fun BankLinkingView(
    config: BankConfig,
    status: LinkStatus,
    onPinChanged: (String) -> Unit,
    onTogglePinVisibility: () -> Unit,
    onAccountChanged: (String) -> Unit,
    linkAccountRequested: () -> Unit
) {
    // Edits go into the local holder first, and rememberFormField passes each new value on to the
    // caller.
    val accountNumber = rememberFormField(status.accountNumber) { onAccountChanged(it) }
    val pin = rememberFormField(status.pin) { onPinChanged(it) }
    val focusRequester = FocusRequester()
    // Remembered flag for the not-registered dialog. It starts hidden, survives recomposition, and
    // is only set by the text button and the dialog's dismiss.
    val visibleState = remember { mutableStateOf(false) }

    val error = status.linkingFailure
    // Keyed on the failure value, so a toast is raised once per distinct failure rather than on
    // every recomposition. A null failure or a null description shows nothing.
    LaunchedEffect(error) {
        if (error !is RunUssdFailure) {
            error?.describe()?.let { message ->
                DoToastEffect(message, message.length < 20)
            }
        }
    }
    // The modal fades in and out with the flag. BankNotRegisteredScreen receives the same state
    // holder, so it can change the flag from inside the dialog.
    AnimatedVisibility(visible = visibleState.value, enter = fadeIn(), exit = fadeOut()) {
        ModalDialog(
            onDismiss = { visibleState.value = false },
            content = { BankNotRegisteredScreen(visibleState, config) }
        )
    }
    // When linking is unavailable, the whole form is replaced. The two equal weight spacers split
    // the spare height, which centres the illustration and message vertically.
    if (error is LinkingUnavailable) {
        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.weight(1f))
            RawResourceView(R.raw.welcome, Modifier.height(320.dp))
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                localizeComposable("app.banking.not_setup", mapOf("name" to config.name)),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    } else {
        Column(
            Modifier.verticalScroll(rememberScrollState()).fillMaxSize().padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            BankLogo(config = config, size = 84f)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                localizeComposable("app.banking.setup"),
                fontSize = 21.sp,
                textAlign = TextAlign.Center
            )
            // The subtitle shows the in-progress wording while status.isLinking is true and the
            // input prompt otherwise. Both are filled with the bank name.
            Text(
                if (status.isLinking) localizeComposable("app.banking.linking", mapOf("name" to config.name))
                else localizeComposable("app.banking.enter_your_info", mapOf("name" to config.name)),
                modifier = Modifier.alpha(ContentAlpha.medium),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The account field is marked in error for either a missing or a badly formatted
            // number. The keyboard's Next action moves focus to the PIN field through the
            // requester attached there.
            OutlinedTextField(
                value = accountNumber.value,
                onValueChange = { accountNumber.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = DialogLabelComposables.accountNumberLabelLambda,
                isError = error is NoAccountNumber || error is InvalidAccountNumberFormat,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() })
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The PIN field's masking and icon read status.pinVisible and never local state. The
            // toggle only calls onTogglePinVisibility, so nothing changes until the caller updates
            // status. The icon shows VisibilityOff while the PIN is visible.
            OutlinedTextField(
                value = pin.value,
                onValueChange = { pin.value = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                label = DialogLabelComposables.pinLabelLambda,
                trailingIcon = {
                    IconButton(onClick = onTogglePinVisibility) {
                        Icon(
                            if (status.pinVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = null
                        )
                    }
                },
                isError = error is InvalidPin,
                visualTransformation = if (!status.pinVisible) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done)
            )
            Spacer(modifier = Modifier.weight(2f))
            Spacer(modifier = Modifier.height(16.dp))
            // While linking, the label is swapped for a progress indicator, but the button stays
            // clickable and still calls linkAccountRequested.
            Button(
                onClick = linkAccountRequested,
                modifier = Modifier.height(50.dp).fillMaxWidth(),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
            ) {
                if (status.isLinking)
                    ProgressIndicator(color = MaterialTheme.colors.onPrimary)
                else
                    Text(localizeComposable("app.continue"))
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Opens the not-registered modal declared above by setting the shared flag.
            TextButton(onClick = { visibleState.value = true }) {
                Text(localizeComposable("app.bank.not_registered_yet_button", mapOf("bank" to config.name)))
            }
        }
    }
}

/**
 * Seeds local text state from initial only on first composition, so later changes to initial do
 * not reach the field. The effect is keyed on the current value, so it runs once at first
 * composition with the initial text and again for each new value seen at recomposition. For
 * example, typing "12" and then "123" calls onUpdate("12") and then onUpdate("123").
 */
@Composable
fun rememberFormField(initial: String, onUpdate: (String) -> Unit): MutableState<String> {
    val managed = remember { mutableStateOf(initial) }
    LaunchedEffect(managed.value) {
        onUpdate(managed.value)
    }
    return managed
}
