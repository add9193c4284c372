/*
 * A Compose form for buying airtime for another person. The phone and amount fields each use a
 * stateInput holder built from the incoming string and its change callback, and every edit below
 * writes through those holders. When phone-selection mode is on and the chosen recharge has
 * graphGoalForOthers, the whole form is replaced by a picker composable fetched from Koin.
 * Otherwise errors appear as toasts, an operator dropdown is shown if there are two or more
 * configs, and the phone, amount and continue controls appear only for a recharge with
 * graphGoalForOthers; without one, the not-supported screen shows instead.
 */
package app.airtime.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.prinevik.AmountChips
import app.prinevik.LoadingIndicator
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ui.common.DoToastEffect
import app.ui.common.stateInput
import app.ui.localizeComposable
import app.wallet.result.AmountOutOfRange
import app.wallet.result.InvalidPhoneNumber
import app.wallet.result.WalletError
import app.wallet.ui.parseHexColor
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BuyAirtimeForOthers(
    modifier: Modifier = Modifier,
    themeConfig: WalletThemeConfig,
    recharge: WalletAirtimeRecharge? = null,
    airtimeConfigs: List<WalletAirtimeRecharge>,
    amount: String,
    error: WalletError?,
    isBuying: Boolean,
    isInPhoneSelectionMode: Boolean,
    onOpenPhoneSelector: () -> Unit,
    onClosePhoneSelector: () -> Unit,
    onAmountChanged: (String) -> Unit,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    onWalletAirtimeConfigSelected: (WalletAirtimeRecharge) -> Unit,
    onContinue: () -> Unit,
) {
    // The picker result, typing and nothing else reach the phone value through stateValues.value,
    // never through onPhoneNumberChanged directly.
    val stateValues = stateInput(phoneNumber) { onPhoneNumberChanged(it) }
    val stateAmount = stateInput(amount) { onAmountChanged(it) }
    // Both conditions are required. If the recharge is null or lacks graphGoalForOthers, selection
    // mode is ignored and the normal branch runs, which then shows the not-supported screen.
    if (isInPhoneSelectionMode && recharge?.graphGoalForOthers != null) {
        // Resolved from Koin by the named qualifier. It is a composable that takes a callback
        // receiving the picked string.
        val rensaNor: @Composable ((String) -> Unit) -> Unit = get(
            qualifier = named("RensaNorComposable")
        )
        rensaNor {
            // The number is stored before the selector closes, so the form that comes back already
            // shows it.
            stateValues.value = it
            onClosePhoneSelector()
        }
    } else {

        // Keyed on error, so the toast fires when the error value changes, not on every
        // recomposition. An equal error arriving again does not re-toast.
        LaunchedEffect(error) {
            // RunUssdFailureOf errors are deliberately not toasted; null means there is nothing to
            // show.
            if (error != null && error !is WalletError.RunUssdFailureOf) {
                val errorText = error.describe()
                // The flag is true only for short texts. A 12-character message gives true, a
                // 25-character one gives false.
                val shouldShowToastLong = errorText.length < 20
                DoToastEffect(
                    errorText, shouldShowToastLong
                )

            }
        }

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Dropdown open state is remembered in this composition only. It starts closed and is
            // shared with the trailing icon and the menu content.
            val stateExpanded = remember { mutableStateOf(false) }
            // A Double converted with .dp; it is used for both spacers and horizontal padding.
            val bigPadding = 16.0
            Spacer(
                modifier = Modifier.height(bigPadding.dp)
            )
            // With zero or one config no dropdown is drawn, so the operator cannot be changed from
            // this screen.
            if (airtimeConfigs.size > 1) {
                ExposedDropdownMenuBox(
                    expanded = stateExpanded.value,
                    onExpandedChange = {
                        stateExpanded.value = it
                    },
                    modifier = Modifier
                        .padding(horizontal = bigPadding.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                ) {
                    // Read-only and ignores edits. It shows the selected operator's name, or an
                    // empty string when no recharge is chosen.
                    TextField(
                        value = recharge?.operatorName ?: "",
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        label = {
                            AirtimeLabelComposables.receiverOperatorLabel()

                        },
                        trailingIcon = {
                            AirtimeSwitchContent(checkedState = stateExpanded)()
                        },
                        colors = ExposedDropdownMenuDefaults.textFieldColors(),
                    )
                    // Dismissing the menu, for example by tapping outside, only closes it; the
                    // selection stays unchanged.
                    ExposedDropdownMenu(
                        expanded = stateExpanded.value,
                        onDismissRequest = {
                            stateExpanded.value = false
                        },
                    ) {
                        // The content builder is given the menu scope via this, the full config
                        // list and the same expanded state that the menu reads.
                        RechargeDropdownContent(
                            recharges = airtimeConfigs,
                            onRechargeSelected = { newRecharge ->
                                onWalletAirtimeConfigSelected(newRecharge)
                            },
                            expandedState = stateExpanded
                        )(this)
                    }
                }
            }
            // A null recharge, or one without graphGoalForOthers, falls through to
            // AirtimeNotSupported below.
            if (recharge?.graphGoalForOthers != null) {
                TextField(
                    value = stateValues.value,
                    onValueChange = {
                        stateValues.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = bigPadding.dp),
                    label = { AirtimeLabelComposables.phoneNumberLabel() },
                    trailingIcon = {
                        IconButton(
                            onClick = {
                                onOpenPhoneSelector()
                            }
                        ) {
                            // Tapping the icon only requests selection mode. The picker itself
                            // appears once the caller sets isInPhoneSelectionMode.
                            AirtimeLabelComposables.pickContactIcon()
                        }
                    },
                    isError = error is InvalidPhoneNumber,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        cursorColor = parseHexColor(themeConfig.primaryColor),
                        focusedIndicatorColor = parseHexColor(themeConfig.primaryColor),
                        focusedLabelColor = parseHexColor(themeConfig.primaryColor)
                    ),
                )
                Spacer(
                    modifier = Modifier.height(bigPadding.dp)
                )
                // Over-long input is rejected whole, not truncated. Typing a ninth digit, or
                // pasting "123456789", leaves the previous value in place.
                TextField(
                    value = stateAmount.value,
                    onValueChange = {
                        // Amounts are limited to 8 characters
                        if (it.length <= 8) stateAmount.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = bigPadding.dp),

                    label = { AirtimeLabelComposables.enterAmountLabel() },
                    isError = error is AmountOutOfRange,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    maxLines = 1,
                    colors = TextFieldDefaults.textFieldColors(
                        cursorColor = parseHexColor(themeConfig.primaryColor),
                        focusedIndicatorColor = parseHexColor(themeConfig.primaryColor),
                        focusedLabelColor = parseHexColor(themeConfig.primaryColor)
                    ),
                )
                // Fixed preset amounts. Picking 25 writes "25" into the amount state, bypassing
                // the length check, although every preset fits within it.
                val amounts = listOf(5, 10, 15, 25, 50, 100, 200)
                AmountChips(
                    amounts = amounts,
                    onAmountChanged = { selectedAmount ->
                        stateAmount.value = selectedAmount.toString()
                    },
                )
                // The weighted spacer takes up the leftover column height, pushing the button to
                // the bottom.
                Spacer(modifier = Modifier.weight(1f))
                // Both fields must contain a non-whitespace character. A phone number of "   "
                // keeps the button disabled.
                val isAmountEnabled = stateAmount.value.isNotBlank() && stateValues.value.isNotBlank()
                Button(
                    onClick = onContinue,
                    modifier = Modifier
                        .height(80.dp)
                        .fillMaxWidth()
                        .padding(bigPadding.dp),
                    enabled = isAmountEnabled,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = parseHexColor(themeConfig.primaryColor),
                        contentColor = parseHexColor(themeConfig.onPrimaryColor),
                    ),
                ) {
                    // While a purchase runs, the spinner replaces the label inside the same
                    // button.
                    if (isBuying) {
                        LoadingIndicator(color = parseHexColor(themeConfig.onPrimaryColor))
                    } else {
                        // The label is looked up by localization key with no format arguments.
                        Text(text = localizeComposable("app.send", args = null), fontWeight = FontWeight.Medium)
                    }
                }
            } else {
                AirtimeNotSupported(
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
