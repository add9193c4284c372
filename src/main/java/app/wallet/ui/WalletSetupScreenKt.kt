/*
 * Draws the wallet account-linking screen from a LinkState snapshot and a WalletConfig, and
 * reports every user action back through the supplied callbacks instead of changing state itself.
 * When the linking failure is LinkingUnavailable, it shows only a centred animation and message.
 * Otherwise it shows a scrollable form with the logo, a PIN field, a continue button and an
 * optional register link. The wording, loading indicator, PIN masking and error highlight all
 * follow status fields, so the caller must supply a fresh LinkState after each callback before the
 * screen reflects the change.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.state.WalletStatus.LinkState
import app.wallet.result.InvalidPin
import app.wallet.result.LinkingUnavailable
import app.ui.common.stateInput
import app.ui.localizeComposable
import app.prinevik.LoadingIndicator
import app.prinevik.RemoteAnimation
import com.jalvelio.ephone.R

/**
 * The opt-in to ExperimentalLayoutApi is needed for the FlowRow used by the register prompt;
 * everything else on the screen is read from status and config on each composition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WalletSetup(
    config: WalletConfig,
    status: LinkState,
    onPinChanged: (String) -> Unit,
    onTogglePinVisibility: () -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    linkAccountRequested: () -> Unit,
    registerRequested: () -> Unit
) {
    // The returned holder is not kept, so only the change callback for the phone number is wired,
    // and no field on this screen displays the number.
    stateInput(status.phoneNumber) { onPhoneNumberChanged(it) }
    // The PIN TextField reads and writes this holder, so typed digits pass through pinState rather
    // than going straight to onPinChanged.
    val pinState = stateInput(status.pin) { onPinChanged(it) }
    // Created on every composition, not remembered
    val focusRequester = FocusRequester()
    // The failure is read once, so the unavailable branch and the isError check on the PIN field
    // agree within one composition.
    val linkingFailure = status.linkingFailure
    // LinkingUnavailable replaces the whole form, so there is no input or button on this branch
    // and the user cannot retry from this screen.
    if (linkingFailure is LinkingUnavailable) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one after the text have equal weights, which splits the leftover
            // height evenly and centres the animation and message vertically.
            Spacer(Modifier.weight(1.0f))
            RemoteAnimation(resId = R.raw.welcome, modifier = Modifier.height(320.dp))
            Spacer(Modifier.height(16.dp))
            Text(
                localizeComposable("app.banking.not_setup", mapOf("name" to config.name)),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.weight(1.0f))
        }
    } else {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(24.dp))
            WalletLogo(config, 84f)
            Spacer(Modifier.height(16.dp))
            Text(
                localizeComposable("app.wallet.setup"),
                fontSize = 21.sp,
                textAlign = TextAlign.Center
            )
            // While isLinking is true the subtitle shows the progress message, otherwise it asks
            // for details; both strings are filled with config.name.
            val info = if (status.isLinking) {
                localizeComposable("app.wallet.linking", mapOf("name" to config.name))
            } else {
                localizeComposable("app.wallet.enter_info", mapOf("name" to config.name))
            }
            Text(
                info,
                modifier = Modifier.alpha(ContentAlpha.medium),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            TextField(
                value = pinState.value,
                onValueChange = { pinState.value = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                label = {
                    Text(
                        localizeComposable("app.wallet.pin", mapOf("wallet" to config.name))
                    )
                },
                trailingIcon = {
                    IconButton(onClick = onTogglePinVisibility) {
                        // The icon shows the action a tap performs: VisibilityOff while the PIN is
                        // shown, Visibility while it is masked.
                        if (status.pinVisible) {
                            Icon(Icons.Filled.VisibilityOff, "")
                        } else {
                            Icon(Icons.Filled.Visibility, "")
                        }
                    }
                },
                isError = linkingFailure is InvalidPin,
                visualTransformation = if (!status.pinVisible) {
                    // The PIN is masked unless pinVisible is true; the toggle button only calls
                    // onTogglePinVisibility, so the mask changes only after the caller updates
                    // status.
                    PasswordVisualTransformation()
                } else {
                    VisualTransformation.None
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Done
                )
            )
            Spacer(Modifier.weight(2.0f))
            Spacer(Modifier.height(16.dp))
            // The handler stays linkAccountRequested in both states; only the button content
            // switches between the spinner and the Continue label.
            Button(
                onClick = linkAccountRequested,
                modifier = Modifier.height(50.dp).fillMaxWidth(),
                elevation = ButtonDefaults.elevation(0.dp)
            ) {
                if (status.isLinking) {
                    LoadingIndicator(
                        color = MaterialTheme.colors.onPrimary
                    )
                } else {
                    Text(
                        localizeComposable("app.continue")
                    )
                }
            }
            Spacer(Modifier.height(16.dp))

            // The register prompt appears only when the config supplies a registration goal; the
            // goal is checked for null but its value is not otherwise used here.
            val register = config.registrationConfig.registerGoal
            if (register != null) {
                // FlowRow lets the clickable link wrap below the prompt text when the two do not
                // fit on one line.
                FlowRow {
                    Text(
                        localizeComposable("app.wallet.register_instead", mapOf("wallet" to config.name)),
                        modifier = Modifier.alpha(ContentAlpha.medium),
                        fontSize = 14.sp
                    )
                    val text = buildAnnotatedString {
                        append(localizeComposable("app.wallet.register_here", mapOf("wallet" to config.name)))
                    }
                    // The click offset is ignored, so a tap anywhere on the annotated text calls
                    // registerRequested.
                    ClickableText(
                        text = text,
                        style = TextStyle(
                            color = MaterialTheme.colors.primary,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        ),
                        onClick = {
                            registerRequested()
                        }
                    )
                }
            }
        }
    }
}
