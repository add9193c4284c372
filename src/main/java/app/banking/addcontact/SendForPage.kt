/*
 * Renders the recipient form for sending money: an account-number field with a dropdown of cached
 * accounts, a reason field, and a continue button pushed to the bottom by a weighted spacer. Field
 * text lives in local input state seeded from the caller's strings, with the matching change
 * callback handed over for updates. The incoming error drives both a toast and the error outline
 * of whichever field it concerns. All accent colors are parsed from the theme's hex strings.
 */
package app.banking.addcontact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.bank.ussd.BankError
import app.bank.ussd.BankError.RunUssdFailure
import app.bank.ussd.InvalidAccountNumber
import app.bank.ussd.ReasonRequired
import app.bank.ussd.InvalidReason
import app.ui.common.DoToastEffect
import app.ui.common.stateInput
import app.ui.localizeComposable
import app.prinevik.LoadingIndicator
import app.wallet.ui.parseHexColor
import app.wallet.send.ExposedDropdownTextField

/**
 * The caller owns the loading flag, the error and the stored field values; this composable
 * reflects them and forwards edits and the continue tap.
 */
@Composable
fun SendForPage(
    themeConfig: BankThemeConfig,
    isLoading: Boolean,
    stateAccountNumber: String,
    stateReason: String,
    error: BankError? = null,
    cachedAccounts: List<Pair<String, String>>,
    onAccountNumberChanged: (String) -> Unit,
    onReasonChanged: (String) -> Unit,
    onContinue: () -> Unit
) {
    // Whether the account dropdown is open; kept across recompositions and toggled by the field's
    // show and dismiss requests.
    var showDialog by remember { mutableStateOf(false) }
    val accountNumber = stateInput(
        initial = stateAccountNumber,
        onUpdate = onAccountNumberChanged
    )

    val reason = stateInput(
        initial = stateReason,
        onUpdate = onReasonChanged
    )

    // Every error except a failed USSD run is shown as a toast
    LaunchedEffect(error) {
        // Keyed on error, so this reruns only when the error changes, and a null error shows
        // nothing. The second argument is true for messages under 20 characters: 12 characters
        // gives true, 20 gives false.
        if (error != null && error !is RunUssdFailure) {
            val toastMessage = error.describe()
            DoToastEffect(toastMessage, toastMessage.length < 20)
        }
    }

    Column {
        Text(
            text = localizeComposable("app.banking.send_money.enter_recipient_info"),
            modifier = Modifier.padding(16.dp),
            fontWeight = FontWeight.Bold
        )
        // Outlined as an error only for InvalidAccountNumber; the dropdown offers cachedAccounts
        // while showDialog is true.
        ExposedDropdownTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            value = accountNumber.value,
            onValueChange = {
                accountNumber.value = it
            },
            isError = error is InvalidAccountNumber,
            label = {
                Text(text = localizeComposable("app.banking.account_number"))
            },
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = parseHexColor(themeConfig.primaryColor),
                focusedBorderColor = parseHexColor(themeConfig.primaryColor),
                focusedLabelColor = parseHexColor(themeConfig.primaryColor)
            ),
            expanded = showDialog,
            onDismissRequested = {
                showDialog = false
            },
            onShowRequested = {
                showDialog = true
            },
            options = cachedAccounts,
        )
        // Shows the error outline for either ReasonRequired or InvalidReason, and unlike the
        // account field sets no line limit.
        OutlinedTextField(
            value = reason.value,
            onValueChange = {
                reason.value = it
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            isError = error is ReasonRequired || error is InvalidReason,
            label = {
                Text(text = localizeComposable("app.banking.send_money.reason"))
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = parseHexColor(themeConfig.primaryColor),
                focusedBorderColor = parseHexColor(themeConfig.primaryColor),
                focusedLabelColor = parseHexColor(themeConfig.primaryColor)
            ),
        )
        // Takes the leftover height so the button sits at the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        // onClick is not gated by isLoading; the flag only swaps the label for a spinner.
        Button(
            onClick = onContinue,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .height(50.dp)
                .fillMaxWidth(),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = parseHexColor(themeConfig.primaryColor),
                contentColor = parseHexColor(themeConfig.onPrimaryColor)
            )
        ) {
            // The spinner uses onPrimaryColor so it stays visible on the primary-colored button.
            if (isLoading) {
                LoadingIndicator(color = parseHexColor(themeConfig.onPrimaryColor))
            } else {
                Text(text = localizeComposable("app.continue"), fontWeight = FontWeight.Bold)
            }
        }
    }
}
