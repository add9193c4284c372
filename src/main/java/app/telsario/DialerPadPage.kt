package app.telsario

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import app.dialer.search.DialerPadCallLogMatch
import app.dialer.search.DialerPadContactMatch
import app.dialer.search.DialerPadMatch
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.redux.flow.observeState
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import eltador.CallLogEntityStore
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import dialer.fullpad.FullDialerPadUiModel
import m10.FullDialerPadViewControllerImpl
import org.koin.androidx.compose.get

/**
 * The dial pad over the home page: the pad store's state, with the SIMs to call on, drawn by
 * DialerPadScreen. The home's dial button and dial intents expand it.
 */
@Composable
fun DialerPadPage(store: FullDialerPadStore) {
    val simSubscriptionsStore: SimSubscriptionsStore = get()
    val callLogEntityStore: CallLogEntityStore = get()
    val makeCallStore: MakeCallStore = get()
    val globalSearchStore: GlobalSearchStore = get()
    val controller = remember(store) {
        FullDialerPadViewControllerImpl(store, simSubscriptionsStore, callLogEntityStore, makeCallStore, globalSearchStore)
    }
    val state by store.observeState()
    val sims by simSubscriptionsStore.observeState()
    DialerPadScreen(
        model = FullDialerPadUiModel(
            items = state.matches.map { it.toDialerItem() },
            isExpanded = state.isExpanded,
            isInEditMode = state.isInEditMode,
            isAddCall = state.addCallMode,
            keyPadState = state.keypadState,
            actions = state.actions,
            // As the SIM switcher names them: an unnamed SIM in slot 0 is "Sim 1".
            simSubscriptions = sims.subscriptionsOrEmpty().map {
                sim.SimSubscription(
                    subscriptionId = it.subscriptionId,
                    color = Color(it.iconTint),
                    displayName = it.displayName ?: ("Sim ${it.simSlotIndex + 1}"),
                    slotIndex = it.simSlotIndex,
                )
            },
        ),
        controller = controller,
    )
}

/**
 * A match as its result row shows it. The matcher's ranges are inclusive; a TextRange's end is
 * not. Name ranges index into the word that matched.
 */
private fun DialerPadMatch.toDialerItem(): DialerItem = when (this) {
    is DialerPadContactMatch -> DialerPadContactMatchUIModel(
        id = contact.id,
        name = contact.displayName(),
        phoneNumbers = contact.phones.map { it.value },
        profileURI = contact.profileImage?.url?.value,
        nameMatchRanges = nameMatch.orNull()?.ranges.orEmpty().map { TextRange(it.first, it.last + 1) },
        matchedPhone = phoneNumberMatches.firstOrNull()?.text,
        phoneMatchRange = phoneNumberMatches.firstOrNull()?.range?.let { TextRange(it.first, it.last + 1) },
    )
    is DialerPadCallLogMatch -> DialerPadCallLogMatchUIModel(
        id = callLog.id,
        profileURI = callLog.callLogContact?.contactImageURI,
        nameMatchRanges = nameMatch.orNull()?.ranges.orEmpty().map { TextRange(it.first, it.last + 1) },
        phoneMatchRange = phoneNumberMatch.orNull()?.range?.let { TextRange(it.first, it.last + 1) },
        contactName = callLog.callLogContact?.contactName,
        contactId = callLog.callLogContact?.contactId,
        phoneNumber = callLog.phoneNumber,
        type = callLog.type,
        dateTime = callLog.dateFormatted,
    )
}
