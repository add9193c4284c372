/*
 * Renders the amount step of sending money: a card with the recipient's name, account number and
 * reason plus a chip to fetch the owner name, then an amount display driven by a numpad, and a
 * send button. The composable keeps no state of its own; the amount string comes in and every edit
 * goes out through onAmountChanged, so the caller must pass the new value back before the display
 * changes. Of the possible errors, only AmountNotValid changes what is drawn.
 */
package app.banking.addcontact

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.bank.ussd.AmountNotValid
import app.bank.ussd.BankAccountOwnerResult
import app.bank.ussd.BankError
import theme.disabledContentAlpha as disabledAlpha
import theme.highContentAlpha as highAlpha
import theme.mediumContentAlpha as mediumAlpha
import java.util.Currency
import kotlin.math.abs
import app.prinevik.LoadingIndicator
import localization.localizeComposable
import app.wallet.ui.parseHexColor
import theme.appColors

/**
 * Chip is an experimental Material API, so this composable must opt in to use it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SendMoneyContent(
    themeConfig: BankThemeConfig,
    recipient: BankAccountOwnerResult,
    recipientAccountNumber: String,
    reason: String,
    currency: Currency,
    isLoading: Boolean,
    error: BankError? = null,
    amount: String,
    onAmountChanged: (String) -> Unit,
    onFetchOwnerName: () -> Unit,
    onContinue: () -> Unit,
) {
    Column {
        // With the 3f spacer below the card, free height is split 1:3, so the recipient card sits
        // about a quarter of the way down the free space.
        Spacer(Modifier.weight(1f))
        // Recipient info
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(appColors().surface, RoundedCornerShape(16.dp))
                .border(1.dp, appColors().onSurface.copy(alpha = 0.2f), RoundedCornerShape(16.dp))
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = localizeComposable("app.banking.send_money.sending_to"),
                modifier = Modifier.alpha(0.5f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = recipient.fullName,
                modifier = Modifier,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // Account number
            Text(
                text = recipientAccountNumber,
                modifier = Modifier.alpha(mediumAlpha()),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(8.dp))
            // Reason
            Text(
                text = buildAnnotatedString {
                    // The localized label and its colon are bold; the reason appended after it
                    // keeps the default weight.
                    append(
                        AnnotatedString(
                            localizeComposable("app.banking.send_money.reason") + ": ",
                            SpanStyle(fontWeight = FontWeight.Bold)
                        )
                    )
                    append(reason)
                },
                modifier = Modifier.alpha(mediumAlpha()),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            // The chip only calls onFetchOwnerName; this composable shows whatever recipient it is
            // passed and does not change it itself.
            Chip(
                onClick = onFetchOwnerName,
                colors = ChipDefaults.chipColors(
                    backgroundColor = appColors().accent,
                    contentColor = appColors().onAccent
                )
            ) {
                Text(localizeComposable("app.banking.send_money.fetch_owner_name"))
            }
        }
        Spacer(Modifier.weight(3f))
        // The second card holds the amount display, the numpad and the send button.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(appColors().surface, RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Amount display
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // Text that is not a number, such as a blank string or a lone ".", gives null here
                // and is drawn at full alpha.
                val parsedAmount = amount.toFloatOrNull()
                // A zero amount is shown dimmed
                val amountAlpha =
                    if (parsedAmount != null && abs(parsedAmount) == 0f)
                        // Only a zero amount is dimmed, so "0.00" is dimmed while "0.4" is not.
                        disabledAlpha()
                    else
                        highAlpha()
                // Only AmountNotValid turns the amount red; any other BankError leaves it in the
                // surface colour, and the currency symbol below uses this same colour.
                val amountColor =
                    if (error is AmountNotValid)
                        appColors().error
                    else
                        appColors().onSurface
                Text(
                    text = amount,
                    modifier = Modifier.alpha(amountAlpha).padding(0.dp),
                    color = amountColor,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.width(4.dp))
                // The symbol is hidden only while the amount is blank; backspace and long press
                // reset to "0" rather than to blank.
                if (amount.isNotBlank()) {
                    Text(
                        text = currency.symbol,
                        modifier = Modifier
                            .alpha(mediumAlpha())
                            .padding(start = 3.dp, bottom = 6.dp),
                        color = amountColor,
                        fontSize = 16.sp
                    )
                }
            }

            // Fades the error text in and out as error switches to and from AmountNotValid.
            AnimatedVisibility(visible = error is AmountNotValid) {
                Text(localizeComposable("app.banking.send_money.amount_not_valid"))
            }
            // NumPad
            NumPad(
                modifier = Modifier.fillMaxWidth(0.8f),
                onNumPadKeyClicked = { digit ->
                    // Only one decimal point is accepted
                    if (!amount.contains(".") || digit != ".") {
                        // Replace leading "0" instead of appending "05"
                        val newAmount =
                            if (amount == "0" && digit != ".") digit else amount + digit
                        // Example: "0" then "5" gives "5"; "0" then "." gives "0."; "1.2" then "."
                        // is ignored; "1.2" then "3" gives "1.23".
                        onAmountChanged(newAmount)
                    }
                },
                onBackspaceClick = {
                    if (amount.isNotBlank()) {
                        // Drops the last character, so "12" becomes "1" and "5" becomes blank and
                        // then "0"; the isNotBlank check above keeps this from running on an empty
                        // string, where the end index would be -1.
                        val trimmed =
                            amount.substring(0, amount.length - 1)
                        // Restore "0" when trimmed to blank
                        onAmountChanged(trimmed.ifBlank { "0" })
                    }
                }
                ,
                onBackspaceLongClick = { onAmountChanged("0") }
            )

            Spacer(Modifier.height(8.dp))
            // The button's colours come from the bank theme's hex strings through parseHexColor,
            // not from appColors.
            Button(
                onClick = onContinue,
                modifier = Modifier
                    .padding(16.dp, 16.dp)
                    .height(50.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = parseHexColor(themeConfig.primaryColor),
                    contentColor = parseHexColor(themeConfig.onPrimaryColor)
                ),
                shape = RoundedCornerShape(8.dp),
                elevation = ButtonDefaults.elevation(0.dp)
            ) {
                // While loading, the label is swapped for a spinner in the on-primary colour; the
                // button's enabled state is not changed, so a tap still calls onContinue.
                if (isLoading) {
                    LoadingIndicator(color = parseHexColor(themeConfig.onPrimaryColor))
                } else {
                    Text(localizeComposable("app.send"), fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
