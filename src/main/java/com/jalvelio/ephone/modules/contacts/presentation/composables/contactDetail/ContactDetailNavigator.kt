/*
 * Implements the contact-detail navigator callbacks. Navigation goes through the static
 * NavigationStore, external apps are opened with intents from the app context, and starring goes
 * to the detail store. Calls and block toggles are launched in the screen's scope. The account
 * checks read the Compose State lists at call time, so they always reflect the latest loaded
 * accounts.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.contacts.core.store.detail.ContactDetailEvents
import app.ephone.contacts.core.store.detail.ContactDetailStore
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.routes.ContactFormRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.core.domain.models.WalletAccount
import app.startup.AppStoreContext
import app.contact.detail.ContactNavigator
import app.contacts.Contact
import dialer.Dialer
import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launchers.AddressLauncher
import launchers.Launchers
import routes.BankRoutes
import routes.ContactFormPageRoute
import routes.WalletRoutes

class ContactDetailNavigator(
    private val contactId: String,
    private val store: ContactDetailStore,
    private val scope: CoroutineScope,
    private val contactState: MutableState<Contact?>,
    private val callBlockingStore: CallBlockingStore,
    private val executor: GoalExecutor,
    private val bankAccounts: State<List<BankAccount>>,
    private val walletAccounts: State<List<WalletAccount>>
) : ContactNavigator {
    override fun onBack() {
        NavigationStore.popCurrent()
    }

    override fun onEmailClick(email: String) {
        AppStoreContext.context.startActivity(Launchers.email(email))
    }

    /**
     * True when any wallet account's configId matches, so an empty or not yet loaded list gives
     * false.
     */
    override fun hasWalletAccount(configId: String): Boolean {
        return walletAccounts.value.firstOrNull { it.configId == configId } != null
    }

    override fun onEditClick() {
        NavigationStore.pushRoute(ContactFormPageRoute.route, ContactFormRouteParam(this.contactId))
    }

    override fun onNumberClick(number: String) {
        Dialer.open(number, null)
    }

    override fun onAddressClick(address: String) {
        AddressLauncher.open(address)
    }

    /**
     * runCatching swallows every failure, such as no activity able to handle the intent, so the
     * click may silently do nothing.
     */
    override fun onDataClick(mimeType: String, id: String) {
        runCatching {
            val context: Context = AppStoreContext.context
            val intent = Intent("android.intent.action.VIEW")
            // Points at the row with this id in the contacts provider's data table, and lets the
            // MIME type select the viewer.
            intent.setDataAndType(Uri.parse("content://com.android.contacts/data/$id"), mimeType)
            intent.setFlags(268435456)
            context.startActivity(intent)
        }
    }

    override fun onBankSendMoney(param: BankSendMoneyRouteParam) {
        // Runs in a fresh IO-dispatcher scope that is not tied to the screen's scope, so leaving
        // the screen does not cancel the push. The method returns before the route is pushed.
        CoroutineScope(Dispatchers.IO).launch {
            NavigationStore.pushRoute(BankRoutes.bankSendMoneyRoute, param)
        }
    }

    override fun hasBankAccount(configId: String): Boolean {
        return bankAccounts.value.firstOrNull { it.configId == configId } != null
    }

    override fun onWalletSendMoney(param: WalletSendMoneyRouteParam) {
        CoroutineScope(Dispatchers.IO).launch {
            NavigationStore.pushRoute(WalletRoutes.walletSendMoneyRoute, param)
        }
    }

    override fun onToggleStarred() {
        this.store.dispatch(ContactDetailEvents.StarredToggled(this.contactId))
    }

    override fun onCallClick(onCall: String) {
        // Launched in the screen's scope, so cancelling that scope also cancels a call still in
        // progress.
        scope.launch {
            CallAction(executor, onCall)()
        }
    }

    override fun onToggleBlocked() {
        scope.launch {
            ToggleBlockAction(contactState, callBlockingStore)()
        }
    }
}
