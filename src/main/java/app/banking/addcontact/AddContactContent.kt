/*
 * Draws the form for adding a bank account to a contact, but only while the send-money state holds
 * a present add-to-contact dialog. Contact name and error come from contactState and are read on
 * each recomposition. The bank dropdown's open flag and the typed account number live in
 * MutableStates owned by the caller, so this function only reads and writes them. User actions go
 * to the store through small action objects rather than inline lambdas. Each input is marked as an
 * error by matching the dialog's error type.
 */
package app.banking.addcontact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.state.sendMoney.SendMoneyError
import app.bank.analytics.BankEntityState
import sendmoney.flow.BankSendMoneyState
import sendmoney.flow.BankSendMoneyStore
import localization.localizeComposable

/**
 * The opt-in is required because ExposedDropdownMenuBox is experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AddContactContent(
    contactState: State<BankSendMoneyState>,
    checkedState: MutableState<Boolean>,
    numberState: MutableState<String>,
    eventHandler: BankSendMoneyStore,
    contactsState: State<BankEntityState>
) {
    // When the dialog is absent nothing is drawn, so this function can be called unconditionally.
    if (
        AddContactScreen.unwrapState(contactState = contactState).addBankAccountToContactDialog.isPresent()
    ) {
        // Vertical scrolling keeps the lower fields and the button reachable when the form is
        // taller than the space the dialog gets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // If either the dialog value or its contactName is null, the header shows the
                // localized "app.unknown" text instead.
                val recipientName =
                    contactState.value.addBankAccountToContactDialog.value?.contactName
                        ?: localizeComposable("app.unknown")
                // weight(1f) lets the title take the leftover width, which keeps the icon button
                // pinned to the row's end.
                Text(
                    text = localizeComposable(
                        key = "app.banking.add_to_contact", args = mapOf("name" to recipientName)
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp).weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.W500,
                )
                IconButton(onClick = HeaderIconAction(eventHandler)) {
                    HeaderIcon()
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The field is read-only and ignores typing, so the contact shown can only change
            // through the trailing icon, which gets the store. A missing name shows as an empty
            // string, and the red error state appears only for InvalidContactError.
            OutlinedTextField(
                value = contactState.value.addBankAccountToContactDialog.value?.contactName ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                readOnly = true,
                label = { ContactFieldLabel() },
                trailingIcon = { ContactFieldTrailingIcon(eventHandler) },
                isError = contactState.value.addBankAccountToContactDialog.value?.error is SendMoneyError.InvalidContactError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The expanded flag is the caller's checkedState, and each expand change is written
            // straight back to it. BankDropdownContent gets the same flag along with both states
            // and the store.
            ExposedDropdownMenuBox(
                expanded = checkedState.value,
                onExpandedChange = { checkedState.value = it },
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            ) {
                BankDropdownContent(checkedState, contactState, contactsState, eventHandler)
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Typed text goes only into numberState. The error styling here is tied to
            // AccountNotValidError, so the two text fields never turn red at the same time.
            OutlinedTextField(
                value = numberState.value,
                onValueChange = { numberState.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                label = { AccountNumberFieldLabel() },
                isError = contactState.value.addBankAccountToContactDialog.value?.error is SendMoneyError.AccountNotValidError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // RoundedCornerShape(50) gives a pill shape with no elevation. The click is handled by
            // AddToContactAction over the store, and the label comes from AddButtonContent.
            Button(
                onClick = AddToContactAction(eventHandler),
                modifier = Modifier.height(48.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                contentPadding = PaddingValues(horizontal = 32.dp),
            ) {
                AddButtonContent(contactState)
            }
        }
    }
}
