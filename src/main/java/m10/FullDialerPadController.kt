package m10

import kotlinx.coroutines.CoroutineScope
import app.ephone.navigation.state.NavigationEvents
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.call.core.usecases.CallableString
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import optional.toOptional
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import routes.ContactRoutes
import navigation.NavDestination
import j10.DialerAction
import app.calllog.model.CallLogEntry
import dialer.fullpad.FullDialerPadViewController
import result.Result
import app.globalsearch.flow.SearchResultCategory
import eltador.CallLogEntityStore
import telephony.CallScreenItem
import app.ephone.keypad.KeyPadState
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.GlobalContext
import java.util.regex.Pattern

class FullDialerPadViewControllerImpl(
    private val fullDialerPadStore: FullDialerPadStore,
    private val simSubscriptionsStore: SimSubscriptionsStore,
    private val callLogEntityStore: CallLogEntityStore,
    private val makeCallStore: MakeCallStore,
    private val globalSearchStore: GlobalSearchStore
    ) : FullDialerPadViewController{



    override fun onKeyPadStateChanged(keyPadState: KeyPadState) {
        fullDialerPadStore.dispatch(FullDialerPadEvent.KeyPadStateChanged(keyPadState))
    }

    // Deletes the character before the cursor, or the selected range if there is one
    override fun onDismiss() {
        val currentState = fullDialerPadStore.currentState
        val text = currentState.keypadState.input
        val cursorStart = currentState.keypadState.cursorStart
        var cursorEnd = currentState.keypadState.cursorEnd

        if (cursorStart == cursorEnd) {
            // At the start of the text the delete start is clamped to 0, so the range is empty and
            // no character is removed. For example, "123" with the cursor at 2 becomes "13" with
            // the cursor at 1.
            val deleteStartIndex = (cursorStart - 1).coerceAtLeast(0)
            val deleteEndIndex = cursorStart
            val prefix = text.replaceRange(deleteStartIndex, deleteEndIndex, "")

            onKeyPadStateChanged(
                KeyPadState(
                    input = prefix.toString(),
                    cursorStart = cursorStart - 1,
                    cursorEnd = --cursorEnd
                )
            )

        } else {
            // A selection is removed as a whole and the cursor collapses to its start. For
            // example, "1234" with range 1..3 becomes "14" with the cursor at 1.
            val deleteRange = text.replaceRange(cursorStart, cursorEnd, "")
            onKeyPadStateChanged(
                KeyPadState(
                    input = deleteRange.toString(),
                    cursorStart = cursorStart,
                    cursorEnd = cursorStart
                )
            )
        }

    }

    override fun onInput(key: String) {
        val currentState = fullDialerPadStore.currentState

        onKeyPadStateChanged(
            keyPadState = currentState.keypadState.insertText(key)
        )
    }

    override fun onCall(simSubscriptionId: Int?) {
        val currentState = fullDialerPadStore.currentState

        val text = currentState.keypadState.input

        // A blank keypad does not dial. It hands off to onEditModeToggle, which may fill in a
        // number for a second press.
        if(text.isBlank()){
            onEditModeToggle()
            return
        }
        // Text that fails to parse is dropped without feedback, and the keypad keeps its text.
        when (val res = CallableString.parse(text)) {
            is Result.Failure -> {}
            is Result.Success -> {
                val callableString = res.value
                val callActive =  CoroutineScope(Dispatchers.IO).launch {
                    // The lookup gives null when simSubscriptionId is null, matches no
                    // subscription, or the subscription list is null.
                    val subId = simSubscriptionsStore.subscriptions?.find { it.subscriptionId == simSubscriptionId }.toOptional()
                    makeCallStore.executeWithHistory(CallScreenItem.DialerPad , callableString, subId)                        }
                Result.Success(callActive)
            }
        }
    }

    override fun onActionSelected(action: DialerAction) {
       fullDialerPadStore.dispatch(FullDialerPadEvent.DialerPadActionDispatched(action))
    }

    override fun onSearchClicked(){
        globalSearchStore.dispatch(GlobalSearchEvents.SearchOpened(SearchResultCategory.CONTACT))
    }

    override fun onPhoneNumberClick(id: String) {

        val logEntry = callLogEntityStore.currentState.entities.find { it.id == id }
        val linkedContact = logEntry?.callLogContact

        // A linked contact takes precedence and opens its detail screen. Only an unlinked entry
        // copies its number into the pad. An unknown id does nothing.
        if(linkedContact != null){
            onContactClick(linkedContact.contactId)
        }else{
            if(logEntry != null){
                fullDialerPadStore.dispatch(FullDialerPadEvent.TextChanged(logEntry.phoneNumber))
            }
        }

    }


    override fun onAddCall() {
        fullDialerPadStore.dispatch(FullDialerPadEvent.EnterEditMode)
    }

    override fun onCollapse() {
        fullDialerPadStore.dispatch(FullDialerPadEvent.Closed)
    }

    override fun onExpand() {
        // Clears the text and resets the cursor to the KeyPadState defaults.
        onKeyPadStateChanged(
            keyPadState = KeyPadState()
        )
    }

    override fun onCallLogCallButtonClicked(phoneNumber: String) {

        // Only whitespace and hyphens are stripped before parsing. For example, "555-123 4567"
        // becomes "5551234567", while other characters such as parentheses stay.
        val sequence = phoneNumber.replace(Pattern.compile("[\\s-]").toRegex(), "")
        when (val res = CallableString.parse(sequence)) {
            is Result.Failure -> {}
            is Result.Success -> {
                val callableString = res.value
                val callActive =  CoroutineScope(Dispatchers.IO).launch {
                    makeCallStore.execute(CallScreenItem.DialerPad , callableString)
                }
                Result.Success(callActive)
            }
        }
    }

    // Fills the keypad with the number of the call log entry picked from the list
    override fun onEditModeToggle() {
        when(val latestCallLogEntry = callLogEntityStore.currentState.entities.firstOrNull()){
            is CallLogEntry -> {
                latestCallLogEntry.phoneNumber?.let { onKeyPadStateChanged(
                    keyPadState = KeyPadState(
                        input = it
                    )
                ) }
            }
            // With no entry, or an entry without a phone number, the keypad is left unchanged.
            null -> {

            }
        }
    }

    override fun onContactCallButtonClicked(phoneNumber: String) {
        val sequence = phoneNumber.replace(Pattern.compile("[\\s-]").toRegex(), "")
        when (val res = CallableString.parse(sequence)) {
            is Result.Failure -> {}
            is Result.Success -> {
                val callableString = res.value
                val callActive =  CoroutineScope(Dispatchers.IO).launch {
                    makeCallStore.execute(CallScreenItem.DialerPad , callableString)
                }
                Result.Success(callActive)
            }
        }
    }


    /**
     * This inserts at the cursor like onInput and does not replace the current text.
     */
    override fun onTextChanged(key: String) {
        val currentState = fullDialerPadStore.currentState
        onKeyPadStateChanged(
            keyPadState = currentState.keypadState.insertText(key)
        )
    }

    override fun onContactClick(id: String) {
        // NavigationStore is looked up in Koin's global context on every click, so Koin must
        // already be started.
        GlobalContext.get().get<NavigationStore>().dispatch(NavigationEvents.PushRequested(
            NavDestination.RouteDestination(
                route = ContactRoutes.contactDetailRoute,
                param = ContactDetailRouteParam(id)
            )
        ))
    }

    override fun onBack() {
        fullDialerPadStore.dispatch(FullDialerPadEvent.ExitEditMode)
    }


}
