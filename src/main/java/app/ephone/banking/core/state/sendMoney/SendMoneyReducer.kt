/*
 * Computes the next send-money screen state from the current state and one event, without side
 * effects. Each event kind copies the state with a few fields changed and keeps the rest. Bank
 * selection, recipient lookup results, back presses and explicit switches move the flow between
 * the select-bank, send-for and enter-amount pages. Lookup and send events toggle their loading
 * flags and set or clear the failure, so only the newest error is shown. A nested group of events
 * edits an optional add-bank-account-to-contact dialog kept inside the same state.
 */
package app.ephone.banking.core.state.sendMoney

import optional.Empty
import optional.Optional
import optional.toOptional
import redux.Event
import redux.Reducer
import redux.State
import sendmoney.flow.AddBankAccountToContactDialogState
import sendmoney.flow.BankSendMoneyState
import sendmoney.flow.SendMoneyPage

object SendMoneyReducer : Reducer<State, Event> {
    override fun reduce(
        state: State,
        event: Event
    ): State {
        // Both casts throw ClassCastException for any other state or event type, so this reducer
        // must only be registered where the state is BankSendMoneyState and the events are
        // BankSendMoneyEvents.
        var innerState = state as BankSendMoneyState
        val casted = (event as BankSendMoneyEvents)

        // A default-constructed state, returned in place of the whole current state when back is
        // pressed on the bank selection page, so every field, cached accounts and bank config
        // included, goes back to its default.
        val compareState = BankSendMoneyState()

        if (casted is BankSendMoneyEvents.PreSetFields) {
            // A prefill with a recipient already present opens ENTER_AMOUNT_PAGE and skips the
            // send-for page. Without a recipient it opens SEND_FOR_PAGE so an account number can
            // be entered. Any earlier failure and the lookup flag are cleared.
            innerState = innerState.copy(
                isRequestingRecipientInfo = false,
                sendMoneyFailure = null,
                reason = casted.reason,
                amount = casted.amount,
                sendingToBank = casted.sendBankSendMoneyConfig,
                receiverAccountNumber = casted.accountNumber,
                currentPage = if (casted.recipient.isPresent()) {
                    SendMoneyPage.ENTER_AMOUNT_PAGE
                } else {
                    SendMoneyPage.SEND_FOR_PAGE
                },
                recipient = casted.recipient,

            )

        } else if (casted is BankSendMoneyEvents.SetCachedBankAccount) {
            innerState = innerState.copy(cachedBankAccounts = casted.cache)
        } else if (casted is BankSendMoneyEvents.BankConfigSet) {
            innerState = innerState.copy(
                currentBankConfig = casted.bankConfig
            )
        } else if (casted is BankSendMoneyEvents.BackRequested) {
            // Back on the first page resets the whole flow instead of moving to another page.
            if (innerState.currentPage == SendMoneyPage.SELECT_BANK_PAGE) {
                return compareState
            } else {
                innerState = innerState.copy(
                    currentPage = when (innerState.currentPage) {
                        SendMoneyPage.SEND_FOR_PAGE -> {
                            // With exactly one send config there is no bank to pick, so back from
                            // send-for stays on send-for. A null config or null list gives null ==
                            // 1, which is false, so it goes to SELECT_BANK_PAGE.
                            if (innerState.currentBankConfig?.sendMoneyConfigs?.size == 1) {
                                SendMoneyPage.SEND_FOR_PAGE
                            } else {
                                SendMoneyPage.SELECT_BANK_PAGE
                            }
                        }

                        SendMoneyPage.ENTER_AMOUNT_PAGE -> {
                            SendMoneyPage.SEND_FOR_PAGE
                        }

                        else -> {
                            SendMoneyPage.SELECT_BANK_PAGE
                        }
                    }
                )


            }
        } else if (casted is BankSendMoneyEvents.AccountNumberChanged) {
            // Every input edit clears sendMoneyFailure so a stale error disappears while the user
            // corrects the field.
            innerState =
                innerState.copy(receiverAccountNumber = casted.accountNumber, sendMoneyFailure = null)
        } else if (casted is BankSendMoneyEvents.PreferredBankSelected) {
            // Picking the bank that is already selected (equal ids) keeps reason, account number,
            // recipient and amount. A different bank clears them so values entered for the
            // previous bank are not carried over. With no bank selected yet the left side is null,
            // so this matches only a config whose id is also null.
            if (innerState.sendingToBank?.id == casted.sendBankSendMoneyConfig.id) {
                innerState = innerState.copy(
                    sendingToBank = casted.sendBankSendMoneyConfig,
                    currentPage = SendMoneyPage.SEND_FOR_PAGE
                )
            } else {
                innerState = innerState.copy(
                    sendMoneyFailure = null,
                    sendingToBank = casted.sendBankSendMoneyConfig,
                    currentPage = SendMoneyPage.SEND_FOR_PAGE,
                    reason = "",
                    receiverAccountNumber = "",
                    recipient = Empty.IdleState,
                    amount = ""
                )
            }
        } else if (casted is BankSendMoneyEvents.ReasonChanged) {
            innerState = innerState.copy(
                reason = casted.reason,
                sendMoneyFailure = null,
            )
        } else if (casted is BankSendMoneyEvents.RecipientAccountOwnerFailed) {
            // A failed lookup only ends loading and records the failure; page and recipient stay
            // as they were.
            innerState = innerState.copy(
                isRequestingRecipientInfo = false,
                sendMoneyFailure = casted.bankFailure
            )
        } else if (casted is BankSendMoneyEvents.RecipientAccountOwnerFound) {
            // A found owner is wrapped as a present Optional and the flow moves on to the amount
            // page.
            innerState = innerState.copy(
                isRequestingRecipientInfo = false,
                sendMoneyFailure = null,
                recipient = casted.owner.toOptional(),
                currentPage = SendMoneyPage.ENTER_AMOUNT_PAGE
            )
        } else if (casted is BankSendMoneyEvents.RecipientAccountOwnerRequested) {
            innerState = innerState.copy(
                isRequestingRecipientInfo = true,
                sendMoneyFailure = null
            )
        } else if (casted is BankSendMoneyEvents.AmountChanged) {
            innerState = innerState.copy(
                amount = casted.amount,
                sendMoneyFailure = null
            )
        } else if (casted is BankSendMoneyEvents.SendRequested) {
            // isSending stays true until SendFailed or SendSuccessful arrives.
            innerState = innerState.copy(
                isSending = true,
                sendMoneyFailure = null
            )
        } else if (casted is BankSendMoneyEvents.SendFailed) {
            innerState = innerState.copy(
                isSending = false,
                sendMoneyFailure = casted.failure
            )
        } else if (casted is BankSendMoneyEvents.SendSuccessful) {
            // Success leaves amount, reason, recipient and page untouched; only the flag and
            // failure change.
            innerState = innerState.copy(
                isSending = false,
                sendMoneyFailure = null
            )
        } else if (casted is BankSendMoneyEvents.SwitchToPage) {
            // Sets any page directly, bypassing the back-navigation rules above.
            innerState = innerState.copy(
                currentPage = casted.page
            )
        } else if (casted is BankSendMoneyEvents.AddBankAccountToContactEvents) {
            // Each dialog event yields the dialog's next Optional. Field edits go through
            // updateIfLoaded, while hide and save-success replace the dialog with Empty.IdleState,
            // dropping all its fields.
            innerState = innerState.copy(
                addBankAccountToContactDialog = when (casted) {
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.BankAccountNumberChanged -> {
                        innerState.addBankAccountToContactDialog.updateIfLoaded {
                            copy(
                                accountNumber = casted.accountNumber
                            )
                        }
                    }
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.BankAccountNameChanged -> {
                        innerState.addBankAccountToContactDialog.updateIfLoaded {
                            copy(
                                accountName = casted.name
                            )
                        }
                    }
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.BankSelected -> {
                        innerState.addBankAccountToContactDialog.updateIfLoaded {
                            copy(
                                bankConfig = casted.bank
                            )
                        }
                    }
                    BankSendMoneyEvents.AddBankAccountToContactEvents.HideDialogRequested -> {
                        Empty.IdleState
                    }
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveRequested -> {
                        // Saving sets the flag and clears the previous error. SaveFailed below
                        // resets the flag and stores the failure, keeping the entered fields for a
                        // retry.
                        innerState.addBankAccountToContactDialog.updateIfLoaded {
                            copy(
                                saving = true,
                                error = null
                            )
                        }
                    }
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveSuccessful -> {
                        Empty.IdleState
                    }
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.ShowDialogRequested -> {
                        // Always builds a new dialog, replacing any one already shown. A null
                        // account number becomes an empty string, and the account name always
                        // starts empty.
                        AddBankAccountToContactDialogState(
                            contactId = casted.contactId,
                            contactName = casted.contactName,
                            bankConfig = casted.bankConfig,
                            accountNumber = casted.bankAccountNumber ?: "",
                            accountName = ""
                        ).toOptional()
                    }
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed -> {
                        innerState.addBankAccountToContactDialog.updateIfLoaded {
                            copy(
                                saving = false,
                                error = casted.failure
                            )
                        }
                    }
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.ContactSelectorVisibleChanged -> {
                        innerState.addBankAccountToContactDialog.updateIfLoaded {
                            copy(
                                contactSelectorVisible = casted.visible
                            )
                        }
                    }
                    is BankSendMoneyEvents.AddBankAccountToContactEvents.ContactSelected -> {
                        // Changes only the contact; bank config and account fields entered so far
                        // are kept.
                        innerState.addBankAccountToContactDialog.updateIfLoaded {
                            copy(
                                contactId = casted.contactId,
                                contactName = casted.contactName
                            )
                        }
                    }
                }
            )
        }else if (casted is BankSendMoneyEvents.TransferRequested){
            // leaves the state unchanged
        }
        // TransferRequested and any event kind not matched above return the incoming state object
        // itself, unchanged.
        return innerState

    }
}

// The dialog's fields change only while it is shown (Loaded); while it is hidden the edit is dropped.
private inline fun <T> Optional<T>.updateIfLoaded(f: T.() -> T): Optional<T> = map { it.f() }
