/*
 * Amount-entry form for buying airtime, driven by its parent: the parent passes in amount, error
 * and isLoading, and gets edits back through onAmountChanged and taps through onContinue. Typing
 * and the amount chips both write to one local input state that is seeded from amount. Errors
 * other than RunUssdFailure raise a toast, and InvalidAmountFormat also marks the field red. The
 * continue button sits at the bottom, is enabled by the parent's amount, and shows a spinner while
 * loading.
 */
package app.airtime.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.bank.ussd.BankError
import app.bank.ussd.InvalidAmountFormat
import app.ui.common.DoToastEffect
import app.ui.common.stateInput
import app.prinevik.AmountChips
import androidx.compose.material.CircularProgressIndicator
import app.wallet.ui.parseHexColor
import app.ui.localizeComposable

@Composable
fun BuyAirtimeForSelf(
    modifier: Modifier = Modifier,
    themeConfig : BankThemeConfig,
    amount : String,
    error : BankError?,
    isLoading : Boolean,
    onAmountChanged : (String) -> Unit,
    onContinue : () -> Unit
) {
    // Holds the field's text, starting from amount; the lambda given to stateInput hands new
    // values to onAmountChanged, and both the field and the chips write through it.
    var amountInputValue by stateInput(amount) { onAmountChanged(it) }

    // Keyed on error, so it runs again only when a different error arrives; ordinary recomposition
    // does not repeat the toast.
    LaunchedEffect(error){
        if(error != null && error !is BankError.RunUssdFailure){
            val message = error.describe()
            // The second argument is true only for short messages, e.g. a 12-character message
            // passes true and a 25-character one passes false.
            DoToastEffect(message, message.length < 20)
        }
    }


    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment =  Alignment.Start) {
        // Only InvalidAmountFormat turns the field into its error state; other errors appear only
        // as the toast.
        TextField(
            value = amountInputValue,
            // Input of 8 or more characters is ignored
            onValueChange = { if (it.length < 8) amountInputValue = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            label = { Text(localizeComposable("app.amount")) },
            isError = error is InvalidAmountFormat,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = parseHexColor(themeConfig.primaryColor),
                focusedLabelColor = parseHexColor(themeConfig.primaryColor),
                cursorColor = parseHexColor(themeConfig.primaryColor)
            )
        )

        // Tapping a chip replaces the text with that number, e.g. 25 sets "25", and does not go
        // through the 8-character check.
        AmountChips(listOf(5, 10, 15, 25, 50, 100, 200)) { amountInputValue = it.toString() }

        // The weighted spacer takes all leftover height, which pushes the button to the bottom
        // when the column has a bounded height.
        Spacer(Modifier.weight(1f))

        // This reads the amount parameter, not the local input, so the button changes state only
        // once the parent passes the new amount back; whitespace-only counts as empty.
        val airtimeAmountIsNotEmpty = amount.isNotBlank()
        Button(
            onClick = onContinue,
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(16.dp),
            enabled = airtimeAmountIsNotEmpty,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = parseHexColor(themeConfig.primaryColor),
                contentColor = parseHexColor(themeConfig.onPrimaryColor)
            ),
        ) {

            // While loading, the spinner replaces the label, but onClick is still wired whenever
            // the button is enabled.
            if(isLoading) {
                CircularProgressIndicator(color = parseHexColor(themeConfig.onPrimaryColor))
            } else {
                Text(
                    localizeComposable("app.continue"),
                    fontWeight = FontWeight.Medium,
                )
            }

        }
    }

}
