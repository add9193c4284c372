/*
 * Builds the recipient step of a send-money flow as one composable that shows either a contact
 * picker or a form with a phone field, an optional reason field and a continue button. The caller
 * owns all values and flags. Text edits go into stateInput holders built with the change
 * callbacks, while taps on the icon and button go straight to the caller's lambdas. Errors arrive
 * as a WalletError parameter, which both raises a toast and marks the matching field as in error.
 */
package app.wallet.send

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ui.common.DoToastEffect
import app.ui.common.stateInput
import app.prinevik.LoadingIndicator as StandardLoadingIndicator
import localization.asLocalized
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named
import app.wallet.result.InvalidAccountNumber
import app.wallet.result.ReasonNotValid
import app.wallet.result.ReasonRequired
import app.wallet.result.WalletError
import app.wallet.ui.parseHexColor

/**
 * The boolean flags pick the layout: showPhoneNumberError swaps the whole form for the contact
 * picker, showReasonError adds the reason field, and isPhoneNumberSelected replaces the button
 * label with a loading indicator.
 */
@Composable
fun SendForPage(
    themeConfig: WalletThemeConfig,

    isPhoneNumberSelected: Boolean,
    statePhoneNumber: String,
    showPhoneNumberError: Boolean,
    showReasonError: Boolean,
    reason: String,
    error: WalletError? = null,

    onPhoneNumberChanged: (String) -> Unit,
    onReasonChanged: (String) -> Unit,
    onChooseContact: () -> Unit,
    onCloseContactSelector: () -> Unit,
    onContinue: () -> Unit
) {
    // Held with remember so it survives recomposition; the field's focus callbacks set it and it
    // is passed back in as the field's focus argument.
    var isPhoneFieldFocused by remember { mutableStateOf(false) }

    // Keyed on error, so the toast fires when a new error value arrives rather than on every
    // recomposition, and fires again only when an unequal error is passed.
    LaunchedEffect(error) {
        // Null means there is nothing to report, and RunUssdFailureOf never produces a toast here.
        if (error != null && error !is WalletError.RunUssdFailureOf) {
            val text = error.describe()
            // The second argument is whether the message is under 20 characters, so a 12-character
            // message passes true and a 40-character one passes false.
            DoToastEffect(text, text.length < 20)
        }
    }


    // Seeded from the caller's current value, with onPhoneNumberChanged as its update hook; both
    // typing and a picked contact write to this holder's value.
    val phoneNumberState = stateInput(
        initial = statePhoneNumber,
        onUpdate = onPhoneNumberChanged,
    )

    val reasonState = stateInput(
        initial = reason,
        onUpdate = onReasonChanged,
    )

    // When this flag is true the form is not composed at all. The picker is fetched from Koin by
    // its named qualifier and must be registered as a composable that takes a phone callback.
    if (showPhoneNumberError) {
        // Contact picker composable provided through Koin
        val phoneSelectorAction: @Composable ((String) -> Unit) -> Unit = get(
            named("RensaNorComposable")
        )

        phoneSelectorAction { phone ->
            phoneNumberState.value = phone
            // Writes the chosen number into the phone holder before asking the caller to close the
            // picker.
            onCloseContactSelector()
        }
    } else {
        Column(
            modifier = Modifier
        ) {
            Text(
                text = "app.wallet.send_money.enter_recipient_info".asLocalized(),
                modifier = Modifier.padding(16.dp),
                fontWeight = FontWeight.Bold,
            )

            // Phone Number Field
            DropdownField(
                modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 8.dp),
                value = phoneNumberState.value,
                onValueChange = { newValue ->
                    phoneNumberState.value = newValue
                },
                isError = error is InvalidAccountNumber,
                label = { Text("app.wallet.send_money.phone_number".asLocalized()) },
                trailingIcon = {
                    IconButton(onClick = onChooseContact) {
                        Icon(Icons.Default.Person, contentDescription = null)
                    }
                },
                keyboardType = KeyboardType.Text,
                enabled = true,
                colors = TextFieldDefaults.textFieldColors(
                    unfocusedIndicatorColor = parseHexColor(themeConfig.primaryColor),
                    focusedIndicatorColor = parseHexColor(themeConfig.primaryColor),
                    errorIndicatorColor = parseHexColor(themeConfig.primaryColor)
                ),
                focus = isPhoneFieldFocused,
                onFocusLost = { isPhoneFieldFocused = false },
                onFocusGained = { isPhoneFieldFocused = true },
                autoFrequencyItems = emptyList()
            )

            // The reason field is composed only when this flag is set, so its error styling for
            // ReasonRequired or ReasonNotValid can show only then.
            if (showReasonError) {
                TextField(
                    modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 8.dp),
                    value = reasonState.value,
                    onValueChange = { newValue -> reasonState.value = newValue },
                    label = { Text("app.wallet.send_money.reason".asLocalized()) },
                    isError = error is ReasonRequired ||
                            error is ReasonNotValid,
                    colors = TextFieldDefaults.textFieldColors(
                        unfocusedIndicatorColor = parseHexColor(themeConfig.primaryColor),
                        focusedIndicatorColor = parseHexColor(themeConfig.primaryColor),
                        errorIndicatorColor = parseHexColor(themeConfig.primaryColor)
                    ) )
            }

            // Spacer to push button to bottom
            Spacer(modifier = Modifier.weight(1f))

            // Tapping only calls onContinue, and the button stays enabled while the loading
            // indicator is shown.
            Button(
                onClick = onContinue,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).height(50.dp).fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = parseHexColor(themeConfig.primaryColor),
                    contentColor = parseHexColor(themeConfig.onPrimaryColor)
                ),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            ) {
                // When true, a spinner colored with onPrimaryColor replaces the continue label.
                if (isPhoneNumberSelected) {
                    StandardLoadingIndicator(
                        color = parseHexColor(themeConfig.onPrimaryColor),
                    )
                } else {
                    Text(
                        text = "app.continue".asLocalized(),
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
