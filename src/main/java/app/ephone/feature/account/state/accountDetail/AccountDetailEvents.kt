/*
 * Events for account detail state. Initialize sets the account, and AccountDetailEffectHandler
 * acts on the other three events.
 */
package app.ephone.feature.account.state.accountDetail

import account.editaccount.events.EditableField

import redux.Event

sealed class AccountDetailEvents : Event {
    data class Initialize(val accountId: String) : AccountDetailEvents()
    data class EditRequested(val editableField: EditableField) : AccountDetailEvents()
    object LogoutRequested : AccountDetailEvents()
    object DeleteAccountRequested : AccountDetailEvents()
}
