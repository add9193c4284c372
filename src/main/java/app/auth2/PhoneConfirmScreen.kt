/*
 * Shows the verification-code step as one vertically scrolling column: a title, a line naming
 * model.phoneNumber, a six-character code field, an animated error, a verify button and a resend
 * row. All input goes to the controller through small objects built from it:
 * VerificationCodeChangedAdapter, VerificationCodeFilledAdapter, VerifyRequestedAdapter and
 * ShowDialogAction. State is read only from ConfirmPhoneNumberPageUIModel. isVerifying and
 * isTryingAgain disable or replace controls while a request is running, and a non-null
 * verificationFailure reveals the error text.
 */
package app.auth2

import account.controllers.AccountSettingsController
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ui2.AppBar
import app.account.ui2.verificationCodeTextField
import app.prinevik.BackHandler
import app.ui.LoadingIndicator
import app.ui.localizeComposable
import app.ui.theme.secondaryTextAlpha

/**
 * Verification-code step of sign-in. The system back press and the app bar's back button both call
 * onResetClicked (back to number entry), so leaving this step returns to number entry.
 */
@Composable
fun renderPhoneConfirm(
    model: SignInPageState.ConfirmPhoneNumberPageUIModel,
    controller: AccountSettingsController,
) {
    // System back presses return to the phone number input.
    BackHandler(isEnabled = true) {
        controller.onResetClicked()
    }

    // The app bar's back arrow calls the same onResetClicked as the system back press, so both
    // return to number entry.
    Scaffold(topBar = {
        AppBar(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            onBackPressed = controller::onResetClicked,
        )
    }) {
        // Because of verticalScroll, the button and resend row stay reachable when the screen is
        // short. The horizontal padding is applied after the scroll modifier, so it pads the
        // scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The explicit 30.sp takes precedence over the font size in the h6 style, while the
            // rest of the h6 style still applies.
            Text(
                text = localizeComposable("app.auth.confirm_your_phone_number"),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 30.sp,
                style = MaterialTheme.typography.h6,
            )

            Spacer(Modifier.requiredHeight(10.dp))

            // The number is passed under the key "phoneNumber", so the localized string must use
            // that exact placeholder name.
            Text(
                text = localizeComposable("app.auth.enter_verification_code", args = mapOf("phoneNumber" to model.phoneNumber)),
                modifier = Modifier.fillMaxWidth().alpha(secondaryTextAlpha()),
                fontSize = 16.sp,
            )

            Spacer(Modifier.requiredHeight(20.dp))

            // The field shows model.verificationCode rather than its own text. What appears on
            // screen therefore depends on the model picking up the changes sent to
            // VerificationCodeChangedAdapter. Completing all six characters is reported separately
            // through VerificationCodeFilledAdapter.
            verificationCodeTextField(
                verificationCode = model.verificationCode,
                length = 6,
                onVerificationCodeChanged = VerificationCodeChangedAdapter(controller),
                onFilled = VerificationCodeFilledAdapter(controller),
            )
            // The error slides in when verificationFailure becomes non-null and animates out when
            // it is cleared. TextVisibilityContent receives the whole model.
            AnimatedVisibility(
                visible = model.verificationFailure != null,
                content = { TextVisibilityContent(model) },
            )

            Spacer(Modifier.requiredHeight(20.dp))

            // The button is disabled while isVerifying is true, so a second verify request cannot
            // start during one that is already running.
            Button(
                onClick = VerifyRequestedAdapter(controller),
                modifier = Modifier.fillMaxWidth(),
                enabled = !model.isVerifying,
            ) {
                // VerifyButtonContent builds the label from the model, and the result is then
                // called with the button's RowScope receiver.
                VerifyButtonContent(state = model)(this)
            }

            Spacer(Modifier.requiredHeight(20.dp))

            // The row's children are top-aligned, but the prompt text overrides this with
            // CenterVertically so it lines up with the taller button or indicator on the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = localizeComposable("app.auth.didnt_receive_code"),
                    modifier = Modifier
                        .alpha(secondaryTextAlpha())
                        .align(Alignment.CenterVertically),
                    fontSize = 14.sp,
                )

                // While a new code is being requested a progress indicator replaces the button.
                if (model.isTryingAgain) {
                    LoadingIndicator()
                } else {
                    // Tapping the resend button goes through a ShowDialogAction built from the
                    // controller. Its label comes from
                    // TryAgainButtonComposables.tryAgainButtonLambda.
                    TextButton(
                        onClick = ShowDialogAction(controller),
                        content = TryAgainButtonComposables.tryAgainButtonLambda,
                    )
                }

            }
        }
    }
}
