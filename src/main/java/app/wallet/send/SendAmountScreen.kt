/*
 * Renders the send-money amount screen. It shows a card with the recipient account number, then
 * the typed amount with its currency symbol, an error block, a number pad and a send button. The
 * composable keeps no state of its own. The amount arrives as a string parameter, and every keypad
 * action is turned into a new string passed to onAmountChanged, so the caller must feed that value
 * back in before the display changes. An InvalidAmount error recolours the amount and reveals the
 * error block, and isSending swaps the button label for a loading indicator.
 */
package app.wallet.send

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.wallet.ui.parseHexColor
import app.prinevik.LoadingIndicator
import localization.localizeComposable
import app.wallet.result.InvalidAmount
import app.wallet.result.WalletError
import app.ui.compose.ThemeLocals as WalletTheme
import app.ui.util.StringUtil
import java.util.Currency
import kotlin.math.abs
import kotlin.math.roundToInt

@Composable
fun SendAmountContent(
    themeConfig: WalletThemeConfig,
    recipientAccountNumber: String,
    currency: Currency,
    isSending: Boolean,
    error: WalletError? = null,
    amount: String,
    onAmountChanged: (String) -> Unit,
    onContinue: () -> Unit
) {
    val amountFontSize = 36.sp
    // Only an InvalidAmount error changes what is drawn here. Any other WalletError passed in
    // leaves the colours and the error block as they would be with no error.
    val isAmountError = error is InvalidAmount

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 1. Top Area (Recipient)
        Spacer(modifier = Modifier.weight(1F))
        // Modifier order matters here. The outer 16dp padding comes before background and border,
        // so the card is inset from the screen edges. The 8dp padding after the border spaces the
        // texts inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(
                    WalletTheme.current.surface,
                    shape = RoundedCornerShape(16.dp)
                )
                .border(
                    1.dp,
                    WalletTheme.current.text.copy(alpha = 0.2F),
                    RoundedCornerShape(16.dp)
                )
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = localizeComposable("app.wallet.send_money.sending_to", null),
                modifier = Modifier.alpha(0.5F),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = recipientAccountNumber,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
        // The 1F and 3F spacer weights split the free vertical space one to three around the
        // recipient card. So the card sits above the amount area, closer to the top than to the
        // middle.
        Spacer(modifier = Modifier.weight(3F))
        // 2. Middle Area (Amount)
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(
                    WalletTheme.current.surface,
                    shape = RoundedCornerShape(16.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // AMOUNT DISPLAY

            Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Center) {
                // The amount is dimmed with placeholder alpha whenever it parses to a float equal
                // to zero, such as "0", "0." or "0.00". Text that does not parse, such as "" or
                // ".", gets content alpha instead. The abs call also treats "-0" as zero.
                Text(
                    text = amount,
                    modifier = Modifier.alpha(
                        (if (amount.toFloatOrNull()?.let { abs(it) == 0F } == true) {
                            StringUtil.placeholderAlpha()
                        } else {
                            StringUtil.contentAlpha()
                        })
                    ).padding(0.dp),
                    color = if (isAmountError) WalletTheme.current.error else WalletTheme.current.text,
                    fontSize = amountFontSize,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The symbol is hidden only for a blank amount. The backspace handlers below emit
                // "0" rather than an empty string, so a blank value can only come from the caller.
                if (amount.isNotBlank()) {
                    Text(
                        modifier = Modifier
                            .alpha(StringUtil.secondaryAlpha())
                            .padding(start = 3.dp, bottom = 6.dp),
                        text = currency.symbol,
                        color = if (isAmountError) WalletTheme.current.error else WalletTheme.current.text,
                        fontSize = 16.sp
                    )
                }
            }
            // The error block slides in and out as isAmountError flips, instead of appearing
            // abruptly.
            AnimatedVisibility(visible = isAmountError) {
                AmountErrorContents.AmountErrorContent()
            }
            NumPad(
                modifier = Modifier.fillMaxWidth(0.8F),
                onNumPadKeyClicked = { key ->
                    if (amount.contains(".") && key == ".") {
                        // Already has a decimal point, ignore
                    } else {
                        // A digit typed over a lone "0" replaces it, so "0" then "5" gives "5",
                        // not "05". A "." is appended instead, giving "0.". A second "." is
                        // dropped by the check above.
                        if (amount == "0" && key != ".") {
                            onAmountChanged(key)
                        } else {
                            onAmountChanged(amount + key)
                        }
                    }
                },
                onBackspaceClick = {
                    if (amount.isNotBlank()) {
                        // Backspace removes the last character, for example "12.5" becomes "12.".
                        // If nothing is left, as with "7", the amount falls back to "0". A long
                        // press resets straight to "0".
                        val newAmount = amount.substring(0, amount.length - 1)
                        onAmountChanged(if (newAmount.isBlank()) "0" else newAmount)
                    }
                },
                onBackspaceLongClick = {
                    onAmountChanged("0")
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 3. Bottom Area (Send button)
            Button(
                onClick = onContinue,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).height(50.dp).fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = parseHexColor(themeConfig.primaryColor),
                    contentColor = parseHexColor(themeConfig.onPrimaryColor)
                ),
                elevation = ButtonDefaults.elevation(0.dp),
                content = {
                    if (isSending) {
                        // The indicator uses the on-primary colour so it stays visible against the
                        // primary-coloured button background.
                        LoadingIndicator(color = parseHexColor(themeConfig.onPrimaryColor))
                    } else {
                        Text(
                            localizeComposable(
                                "app.wallet.send_money.send_money",
                                null
                            ), fontWeight = FontWeight.Medium
                        )
                    }
                }
            )
        }
    }
}
