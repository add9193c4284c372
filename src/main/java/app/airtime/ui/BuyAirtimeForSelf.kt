/*
 * Screen for buying airtime for oneself, with an amount field, preset amount chips and a continue
 * button. The parent owns the amount, the error and the loading flag and passes them in. Edits
 * from the field and from the chips go through amountState, which is built with a callback that
 * forwards to onAmountChanged. Errors arrive as a parameter and show up twice: as a toast, and as
 * the field's error outline when they are AmountOutOfRange.
 */
package app.airtime.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.wallet.result.AmountOutOfRange
import app.wallet.result.WalletError
import app.wallet.ui.parseHexColor
import app.ui.common.showToast
import app.ui.common.stateInput
import app.airtime.ui.AirtimeEnterAmountLabels.enterAmountLabel
import app.prinevik.AmountChips
import app.prinevik.LoadingIndicator
import localization.localizeComposable

@Composable
fun BuyAirtimeForSelf(
    modifier: Modifier = Modifier,
    themeConfig: WalletThemeConfig,
    amount: String,
    error: WalletError?,
    isLoading: Boolean,
    onAmountChanged: (String) -> Unit,
    onContinue: () -> Unit,
) {
    // The field and the chips both write to this state, and the callback given here hands each new
    // value to onAmountChanged.
    val amountState = stateInput(amount) { onAmountChanged(it) }
    // Tapping a chip writes its number as plain text, for example 25 becomes "25", and replaces
    // whatever was typed.
    val amountSuggestions = listOf(5, 10, 15, 25, 50, 100, 200)

    // Keyed on error, so a toast shows only when the error value changes, and recomposing with the
    // same error shows nothing again.
    LaunchedEffect(error) {
        // RunUssdFailureOf errors are skipped here and never produce a toast.
        error?.takeIf { it !is WalletError.RunUssdFailureOf }
            ?.let {
                // The second argument to showToast is true only for messages shorter than 20
                // characters; a 12-character message passes true, a 30-character one passes false.
                it.describe().let { msg -> showToast(msg, msg.length < 20) }
            }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Any edit that would make the text 8 characters or longer is dropped, so at most 7
        // characters fit: "1234567" is accepted and "12345678" is ignored. The number keyboard is
        // only a hint, so other characters can still get in.
        OutlinedTextField(
            value = amountState.value,
            onValueChange = {
                if (it.length < 8) amountState.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            label = enterAmountLabel,
            isError = error is AmountOutOfRange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = parseHexColor(themeConfig.primaryColor),
                focusedBorderColor = parseHexColor(themeConfig.primaryColor),
                focusedLabelColor = parseHexColor(themeConfig.primaryColor)
            )
        )
        AmountChips(
            amounts = amountSuggestions,
            onAmountChanged = { amountState.value = "$it"}
        )
        // Inside a Column, weight(1f) takes all leftover height, which pushes the button to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // This checks the amount parameter, not amountState, so the button follows the value the
        // parent passed back; empty or whitespace-only text such as "  " disables it.
        val isAmountEmpty = amount.isBlank()
        Button(
            onClick = onContinue,
            enabled = !isAmountEmpty,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = parseHexColor(themeConfig.primaryColor),
                contentColor = parseHexColor(themeConfig.onPrimaryColor)
            ),
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // isLoading only swaps the button's content; whether it is enabled depends only on the
            // amount.
            if (isLoading) {
                LoadingIndicator(color = parseHexColor(themeConfig.onPrimaryColor))
            } else {
                Text(
                    text = "app.continue".localizeComposable(),
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
