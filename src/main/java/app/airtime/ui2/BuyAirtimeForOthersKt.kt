/*
 * Renders the form for buying airtime for another number: an operator picker, a phone field with a
 * contact-picker button, an amount field with preset chips, and a send button. The caller owns all
 * data (selected recharge, amount, phone, error, busy flag) and receives every change through
 * callbacks. The screen is in one of two modes: a contact picker, fetched from Koin, when
 * selection mode is on and the chosen recharge has graphGoalForOthers, or the form otherwise. The
 * phone and amount fields are held in local form-field state seeded from the caller's values.
 */
package app.airtime.ui2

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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.bank.ussd.BankError
import app.bank.ussd.InvalidAmountFormat
import app.bank.ussd.InvalidPhoneNumber
import app.ui.common.DoToastEffect
import app.prinevik.AmountChips
import app.prinevik.LoadingIndicator
import app.wallet.ui.parseHexColor
import app.ui.common.stateInput as rememberFormField
import app.airtime.ui2.AirtimeNotSupported as AirtimeForOthersUnavailable
import app.airtime.ui2.RechargeFormComposables.enterAmountLabel
import app.airtime.ui2.RechargeFormComposables.phoneNumberLabel
import app.airtime.ui2.RechargeFormComposables.pickContactIcon
import app.airtime.ui2.RechargeFormComposables.receiverOperatorLabel
import app.ui.localizeComposable
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BuyAirtimeForOthers(
    modifier: Modifier = Modifier,
    themeConfig: BankThemeConfig,
    recharge: BankAirtimeRecharge? = null,
    airtimeConfigs: List<BankAirtimeRecharge>,
    amount: String,
    error: BankError?,
    isBuying: Boolean,
    isPhoneSelectionMode: Boolean,
    onOpenPhoneSelector: () -> Unit,
    onClosePhoneSelector: () -> Unit,
    onAmountChanged: (String) -> Unit,
    phoneNumber: String,
    onPhoneNumberChanged: (String) -> Unit,
    onBankAirtimeConfigSelected: (BankAirtimeRecharge) -> Unit,
    onContinue: () -> Unit,
) {
    // The trailing lambda forwards each value it receives to onPhoneNumberChanged, so the caller's
    // state follows the local field.
    var selectedPhoneNumber by rememberFormField(phoneNumber) { onPhoneNumberChanged(it) }
    // Same pattern for the amount; edits from typing and from the amount chips both go through
    // this setter.
    var currentAmount by rememberFormField(amount) { onAmountChanged(it) }

    // Keyed on the list, so this runs again whenever a new list of configs arrives. With exactly
    // one config it is selected automatically, because the dropdown below only appears for two or
    // more configs. With zero configs nothing is selected.
    LaunchedEffect(airtimeConfigs) {
        if (airtimeConfigs.size == 1) {
            onBankAirtimeConfigSelected(airtimeConfigs[0])
        }
    }

    // The MutableState object is kept, not just its value, so that OperatorDropdownContent can be
    // handed the same expanded state that the delegate below reads and writes.
    val operatorDropDownState = remember { mutableStateOf(false) }
    var showOperatorDropDown by operatorDropDownState

    // Picker mode also needs a recharge with graphGoalForOthers. Without one, the form branch is
    // drawn even when isPhoneSelectionMode is true.
    if (isPhoneSelectionMode && recharge?.graphGoalForOthers != null) {
        /***************************
         * CONTACT PICKER
         **************************/

        val phoneActionComposable = get<@Composable ((String) -> Unit) -> Unit>(
            qualifier = named("RensaNorComposable")
        )

        // The injected composable is given a callback. It stores the picked number in the phone
        // field, which also reaches onPhoneNumberChanged, and then leaves selection mode.
        phoneActionComposable {
            selectedPhoneNumber = it
            onClosePhoneSelector()
        }
    } else {
        /**
         * Error handling.
         */
        LaunchedEffect(error) {
            // Runs each time the error changes. RunUssdFailure errors are skipped and every other
            // error is toasted. The toast is short when the described text has fewer than 20
            // characters: a 12-character message is short, a 40-character one is long.
            error?.let {
                if (it !is BankError.RunUssdFailure) {
                    val text = it.describe()
                    DoToastEffect(message = text, isShort = text.length < 20)
                }
            }
        }

        // The caller's modifier applies only to this form column, not to the contact picker
        // branch.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(16.dp))


            /***************************
             * OPERATOR NAME.
             **************************/
            if (airtimeConfigs.size > 1) {
                // The read-only text field below acts as the anchor, and tapping it flips
                // showOperatorDropDown through onExpandedChange.
                ExposedDropdownMenuBox(
                    expanded = showOperatorDropDown,
                    onExpandedChange = { showOperatorDropDown = it },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
                ) {
                    // This field shows the chosen recharge's operatorName, or an empty value
                    // before one is chosen. onValueChange ignores input because the text only
                    // changes through selection.
                    OutlinedTextField(
                        value = recharge?.operatorName ?: "",
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        label = receiverOperatorLabel,
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = showOperatorDropDown)
                        },
                        colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors()
                    )


                    // Scoped to ExposedDropdownMenuBox; dismissing it outside an item collapses it
                    // by clearing the shared flag.
                    ExposedDropdownMenu(
                        expanded = showOperatorDropDown,
                        onDismissRequest = { showOperatorDropDown = false },
                    ) {
                        // OperatorDropdownContent returns a function that is invoked here with the
                        // menu's column scope as receiver. It gets the configs, the selection
                        // callback and the shared expanded state.
                        OperatorDropdownContent(
                            recharges = airtimeConfigs,
                            onRechargeSelected = onBankAirtimeConfigSelected,
                            expandedState = operatorDropDownState
                        )(this)
                    }
                }
            }


            // The phone and amount inputs exist only for a recharge with graphGoalForOthers. A
            // null recharge or one without it falls through to the unavailable screen.
            if (recharge?.graphGoalForOthers != null) {
                /***************************
                 * PHONE NUMBER
                 **************************/

                OutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    value = selectedPhoneNumber,
                    onValueChange = {
                        selectedPhoneNumber = it
                    },
                    label = phoneNumberLabel,
                    isError = error is InvalidPhoneNumber,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                    ),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        cursorColor = parseHexColor(themeConfig.primaryColor),
                        focusedBorderColor = parseHexColor(themeConfig.primaryColor),
                        focusedLabelColor = parseHexColor(themeConfig.primaryColor)
                    ),
                    trailingIcon = {
                        IconButton(
                            onClick = onOpenPhoneSelector
                        ) {
                            // The form's contact icon ("Pick contact" for screen readers).
                            pickContactIcon()
                        }
                    }
                )


                /***************************
                 *
                 * AMOUNT INPUT
                 *
                 **************************/

                OutlinedTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    value = currentAmount,
                    onValueChange = {
                        if (it.length < 8) {
                            // Only values shorter than 8 characters are accepted. "1234567" is
                            // kept, while typing an eighth character leaves the field at its
                            // previous value. The number keyboard is the only other restriction.
                            currentAmount = it
                        }
                    },
                    label = enterAmountLabel,
                    isError = error is InvalidAmountFormat,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                    maxLines = 1,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        cursorColor = parseHexColor(themeConfig.primaryColor),
                        focusedBorderColor = parseHexColor(themeConfig.primaryColor),
                        focusedLabelColor = parseHexColor(themeConfig.primaryColor)
                    )
                )

                // Preset amounts offered as chips, in ascending order.
                val amountOptions = listOf(5, 10, 15, 25, 50, 100, 200)

                // Tapping a chip replaces any typed amount with that number's string. For example,
                // 25 becomes "25", which also reaches onAmountChanged.
                AmountChips(amountOptions) {
                    currentAmount = it.toString()
                }

                // Takes the column's remaining height so the send button sits at the bottom when
                // the column is given a bounded height.
                Spacer(modifier = Modifier.weight(1.0f))

                /**
                 * The send button.
                 */

                val canSend = !currentAmount.isBlank()
                        && !selectedPhoneNumber.isBlank()

                // Enabled only when both the amount and the phone number contain non-whitespace
                // text. Values the field rejects, such as those of 8 or more characters, never
                // reach here.
                Button(
                    modifier = Modifier
                        .height(80.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    onClick = onContinue,
                    enabled = canSend,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = parseHexColor(themeConfig.primaryColor),
                        contentColor = parseHexColor(themeConfig.onPrimaryColor)
                    )
                ) {
                    // While isBuying is true, the loading indicator takes the place of the label,
                    // drawn in the on-primary color.
                    if (isBuying) {
                        LoadingIndicator(color = parseHexColor(themeConfig.onPrimaryColor))
                    } else Text(
                        text = localizeComposable(key = "app.send"),
                        fontWeight = FontWeight.Medium
                    )
                }
            } else {
                // Fills the available space in place of the form when no recharge with
                // graphGoalForOthers is selected.
                AirtimeForOthersUnavailable(
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
