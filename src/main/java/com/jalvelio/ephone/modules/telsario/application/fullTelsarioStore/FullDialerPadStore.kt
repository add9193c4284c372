package com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore

import optional.toOptional

import app.data.PhoneNormalizer
import app.ephone.contacts.core.store.ContactEntityStore
import app.contacts.Contact
import app.telsario.flow.FullDialerPadState
import j10.DialerAction
import app.dialer.search.CallLogMatchComparator
import app.dialer.search.ContactMatchComparator
import app.dialer.search.DialerPadCallLogMatch
import app.dialer.search.DialerPadContactMatch
import app.dialer.search.DialerPadMatch
import app.dialer.search.DialerPadMatcher
import app.calllog.model.CallLogEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import optional.Empty
import optional.Loaded
import eltador.CallLogEntityStore
import redux.Store

@OptIn(FlowPreview::class)
class FullDialerPadStore(
    contactListStore: ContactEntityStore,
    callLogEntityStore: CallLogEntityStore,
    effects: FullDialerPadEffects
) : Store<FullDialerPadState, FullDialerPadEvent>(
    FullDialerPadState(),
    FullDialerPadReducer,
    effects
) {
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // These snapshots are replaced by the collectors below. The search reads whichever
        // snapshot is current, so a change in contacts or logs alone does not rerun it; only a new
        // query does.
        var logs: List<CallLogEntry> = listOf()
        var contacts: List<Contact> = listOf()

        // distinctUntilChanged runs before debounce, so a search runs only after the query has
        // been unchanged for 100 ms.
        val q = getStateFlow().map { it.keypadState.input }.distinctUntilChanged().debounce(100)

        q.map { query ->
            var actions: List<DialerAction> = listOf()
            // An empty query yields no actions. Matching below still runs on it.
            if (query.isNotEmpty()) {
                if (query.startsWith("*")) {
                    // Star codes offer the dialer actions they belong to
                    when {
                        query == "*8" || query == "*7" -> {
                            actions = listOf(
                                DialerAction.BalanceRequest,
                                DialerAction.Transfer(null),
                                DialerAction.Dial(query),
                                DialerAction.Recharge,
                                DialerAction.Credit
                            )
                        }

                        query == "*80" || query == "*70" -> {
                            actions = listOf(
                                DialerAction.BalanceRequest,
                                DialerAction.Transfer(null),
                                DialerAction.Dial(query),
                                DialerAction.Recharge,
                            )
                        }

                        query.startsWith("*804") || query.startsWith("*704") -> {
                            actions = listOf(DialerAction.BalanceRequest)
                        }

                        query.startsWith("*805") || query.startsWith("*705") -> {
                            actions = listOf(DialerAction.Recharge)
                        }

                        query.startsWith("*806") || query.startsWith("*706") -> {
                            actions = listOf(DialerAction.Transfer(null))
                        }

                        query.startsWith("*807") -> {
                            actions = listOf(DialerAction.Dial(query))
                        }

                        query == "*81" || query.startsWith("*810") -> {
                            actions = listOf(DialerAction.Credit)
                        }

                        query == "*9" || query == "*99" || query.startsWith("*999") || query.startsWith(
                            "*77"
                        ) -> {
                            actions = listOf(DialerAction.OpenTelePackages)
                        }
                    }
                } else {
                    actions = listOf(
                        DialerAction.CallMeBack(query),
                        DialerAction.SendSms(query),
                        DialerAction.AddContact(query),
                        DialerAction.Transfer(null),
                        DialerAction.TelePackage(query)
                    )
                }
            }


            val contactMatches = contacts.map { el ->
                val nameMatch = DialerPadMatcher.matchAlphabet(el.displayName(), query)
                val phoneMatches = el.phones.mapNotNull { phone ->
                    DialerPadMatcher.matchPattern(phone.value, query).orNull()
                }
                DialerPadContactMatch(el, nameMatch, phoneMatches)
            }.filter { it.score > 0 }.sortedWith(ContactMatchComparator())
            val callLogMatches = logs.map { el ->
                val nameMatch = when (val contact = (el.callLogContact).toOptional()) {
                    is Empty -> contact
                    is Loaded -> DialerPadMatcher.matchAlphabet(
                        contact.value.contactName.orEmpty(),
                        query
                    )
                }
                DialerPadCallLogMatch(
                    el,
                    nameMatch,
                    DialerPadMatcher.matchPattern(el.phoneNumber, query)
                )
            }.filter { it.score > 0 }.sortedWith(CallLogMatchComparator())

            // sortedWith is stable. Matches with equal scores keep contacts ahead of call logs and
            // keep each group's own comparator order.
            val matches = listOf(contactMatches, callLogMatches).flatten()
                .sortedWith(ScoreComparator())
            actions to matches
        }.onEach { (actions, matches) ->
            dispatch(
                FullDialerPadEvent.DialerPadActionsUpdated(
                    actions
                )
            )
            // Actions are dispatched before matches, as two separate events.
            dispatch(
                FullDialerPadEvent.MatchesUpdated(
                    matches
                )
            )
        }
            .launchIn(scope)

        callLogEntityStore.getStateFlow()
            .map { it.entities }
            .map { el -> el.distinctBy { PhoneNormalizer.normalizeNumber(it.phoneNumber) } }
            .distinctUntilChanged()
            .onEach { logs = it }
            .launchIn(scope)

        contactListStore.getStateFlow().map { state ->
            state.contacts.mapNotNull {
                // Contacts without phone numbers are never searched.
                if (it.phones.isEmpty()) null else it
            }
        }.distinctUntilChanged().onEach {
            contacts = it
        }.launchIn(scope)
    }

    /**
     * Shows the pad expanded, as the home's dial intent does (addCallMode while a call is active).
     */
    fun openDialPad(addCallMode: Boolean) {
        dispatch(FullDialerPadEvent.Expanded(addCallMode))
    }

    private class ScoreComparator : Comparator<DialerPadMatch> {
        /**
         * Passing b before a reverses the order, so higher scores come first.
         */
        override fun compare(a: DialerPadMatch, b: DialerPadMatch): Int =
            compareValues(b.score, a.score)
    }

}
