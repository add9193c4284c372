/*
 * Renders the global search screen from a GlobalSearchStore and turns the store's click events
 * into dialing, navigation and error reports. The observed state draws nothing while Idle. In
 * SearchMode it is mapped into view models for call log, contact and SMS matches, and their
 * callbacks dispatch events back to the store. The observeEvents block then handles those events:
 * it dials through goalExecutor or pushes contact-detail and SMS-chat routes onto NavigationStore.
 * SMS message matches are trimmed to a 42-character window around the hit before display.
 */
package com.jalvelio.ephone.modules.globalSearch.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.ephone.call.core.usecases.CallableString
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.SmsChatPageRouteParam
import app.ephone.navigation.state.NavigationStore
import telephony.CallScreenItem
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchEvents
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchState
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore
import app.ussd.runner.GoalExecutor
import app.contacts.ContactProfileImage
import kotlinx.coroutines.launch
import localization.LocalLocalizer
import navigation.NavDestination
import org.koin.androidx.compose.get
import reporting.ErrorReporter
import routes.ContactRoutes
import routes.SmsChatPageRoute
import app.search.results.SearchMatch
import app.balance.ui.SearchFieldModel
import app.calllog4.CallLogSearchMatchViewModel
import app.calllog4.ContactSearchMatchViewModel
import app.calllog4.GlobalSearchPage as GlobalSearchContent
import app.calllog4.SmsSearchMatchViewModel
import app.calllog4.tabTitle
import app.message.state.MessageContent
import app.lock.ui2.SmsThreadProfileViewModel
import profile.ProfileImage
import app.compose.effect.observeEvents
import app.ephone.navigation.state.NavigationEvents
import storestate.observeState
import app.cache2.DateFormatter
import app.ui.common.showToast

/**
 * Invoked as GlobalSearchPage(store); goalExecutor falls back to the Koin-provided instance, so
 * callers normally pass only the store.
 */
object GlobalSearchPage {
    @Composable
    operator fun invoke(
        store: GlobalSearchStore,
        goalExecutor: GoalExecutor = get(),
    ) {
        // Read through a delegate so that each new store state recomposes the page and rebuilds
        // every view model below.
        val searchState by store.observeState()

        // The scope is tied to this composition, so a dial launched from an event is cancelled if
        // the page leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Resolved from Koin; it receives every push request made by the event handlers below.
        val navigationStore = get<NavigationStore>()

        // Events dispatched by the view-model callbacks arrive here together with the state at
        // that moment; only the SmsClicked branch reads that state.
        store.observeEvents { event, state ->
            when (event) {
                is GlobalSearchEvents.CallLogCallClicked -> coroutineScope.launch {
                    // The raw call-log number is used for dialing and, unchanged, in the error
                    // report.
                    val phoneNumber = event.callLog.phoneNumber
                    // A number that cannot be normalized and parsed becomes null and falls through
                    // to the report and toast.
                    val callableString = CallableString.parse(CallableString.normalize(phoneNumber)).getOrNull()
                    if (callableString != null) {
                        // A null match selects the history screen item, and any non-null match
                        // selects the search-match item passed to the executor.
                        val screenItem = when(event.match){
                            null -> CallScreenItem.SearchCallLogHistory
                            else -> CallScreenItem.SearchCallLogMatch
                        }
                        // A failed execute result also becomes null here.
                        val success = goalExecutor.execute(
                            screenItem,
                            callableString
                        ).getOrNull()
                        // Only a successful dial returns early. An unparseable number and a failed
                        // execute both reach the report and toast.
                        if (success != null) return@launch
                    }
                    // The original, unnormalized number is attached to the report so the failing
                    // input can be seen.
                    ErrorReporter.getInstance().report(InvalidPhoneNumber(event.callLog.phoneNumber))
                    // Shown after the report. Both run on the launched coroutine.
                    showToast(
                        "Invalid Number",
                        true
                    )
                }

                is GlobalSearchEvents.CallLogClicked -> {
                    // The clicked call-log entry carries any linked contact.
                    val callLog = event.callLog
                    // Call logs for numbers with no linked contact have no detail page to open.
                    val callLogContact = callLog.callLogContact
                    // Without a contact the click is ignored: nothing is pushed and nothing is
                    // reported.
                    if (callLogContact != null) {
                        // Opens contact details for the linked contact's id.
                        navigationStore.dispatch(NavigationEvents.PushRequested(
                            NavDestination.RouteDestination(
                                route = ContactRoutes.contactDetailRoute,
                                param = ContactDetailRouteParam(
                                    contactId = callLogContact.contactId
                                )
                            )
                        ))
                    }
                }

                is GlobalSearchEvents.ContactClicked -> {
                    // Contact matches always carry a contact, so this push needs no null check.
                    navigationStore.dispatch(NavigationEvents.PushRequested(
                        NavDestination.RouteDestination(
                            route = ContactRoutes.contactDetailRoute,
                            param = ContactDetailRouteParam(
                                contactId = event.contact.id
                            )
                        )
                    ))
                }

                is GlobalSearchEvents.SmsClicked -> navigationStore.dispatch(NavigationEvents.PushRequested(
                    NavDestination.RouteDestination(
                        SmsChatPageRoute.route, SmsChatPageRouteParam(
                            threadId = event.smsThread.id,
                            initialFocusMessageId = event.smsMessage?.id,
                            initialFocusQuery = (state as? GlobalSearchState.SearchMode)?.query
                        )
                    )
                ))

                else -> Unit
            }
        }
        // Copied into a local val so the delegated state can be smart-cast in each branch.
        when (val currentSearchStateValue = searchState) {
            is GlobalSearchState.Idle -> Unit
            is GlobalSearchState.SearchMode -> GlobalSearchContent(
                isSearching = currentSearchStateValue.query.isNotEmpty(),
                isLoading = currentSearchStateValue.isSearching,
                callLogSearchMatchViewModels = currentSearchStateValue.logMatches.map { match ->
                    val callLog = match.value
                    // Null for unknown numbers, which leaves the profile image, contact id and
                    // name null in the view model.
                    val callLogContact = callLog.callLogContact

                    // Only a non-null match result becomes a highlight; callbacks capture this
                    // match so that its events carry the match.
                    CallLogSearchMatchViewModel(
                        id = callLog.id,
                        profileURI = callLogContact?.contactImageURI,
                        contactId = callLogContact?.contactId,
                        contactName = callLogContact?.contactName,
                        phoneNumber = callLog.phoneNumber,
                        type = callLog.type,
                        dateTime = callLog.dateFormatted,
                        contactNameMatch = match.contactNameMatch.orNull(),
                        phoneMatch = match.phoneNumberMatch.orNull(),
                        onMakeCall = {
                            store.dispatch(
                                GlobalSearchEvents.CallLogCallClicked(
                                    callLog = match.value,
                                    match = match
                                )
                            )
                        },
                        onClick = {
                            store.dispatch(GlobalSearchEvents.CallLogClicked(match.value, match))
                        }
                    )
                },
                contactSearchMatchViewModels = currentSearchStateValue.contactMatches.map {
                    // The first phone of the contact is shown. A contact without phones gets an
                    // empty phone number.
                    val contact = it.value
                    // Name matches are passed as they are, while the phone, email and address
                    // matches are unwrapped to nullable values.
                    ContactSearchMatchViewModel(
                        id = contact.id,
                        name = contact.displayName(),
                        phoneNumber = contact.phones.firstOrNull()?.value.orEmpty(),
                        profileURI = it.value.profileImage?.url?.value,
                        nameMatches = it.nameMatches,
                        phoneMatch = it.phoneMatch.orNull(),
                        emailMatch = it.emailMatch.orNull(),
                        addressMatch = it.addressMatch.orNull(),
                        onClick = { store.dispatch(GlobalSearchEvents.ContactClicked(it.value, it)) }
                    )
                },
                smsSearchMatchViewModels = currentSearchStateValue.smsMatches.map {
                    // The thread supplies the display fields. The match wrapper supplies the
                    // highlights, the date and the click payload.
                    val thread = it.thread

                    // The subtitle is the thread's last message text. The date is formatted
                    // relative to now and left empty when the match has no date.
                    SmsSearchMatchViewModel(
                        id = thread.id,
                        profiles = thread.profiles.map {
                            // One profile per thread participant.
                            SmsThreadProfileViewModel(
                                address = it.address,
                                contactId = it.contactId,
                                name = it.name,
                                profileImageURL = it.profileImageUrl?.let {
                                    // Wrapped only when the profile has an image URL; otherwise
                                    // the profile image stays null.
                                    ProfileImage.Url(
                                        url = it
                                    )
                                },
                            )
                        },
                        title = thread.getProfileLabel(),
                        subtitle = when (val content = thread.lastMessageContent) {
                            is MessageContent.TextContent -> content.text
                        },
                        threadMatch = it.addressMatch.orNull(),
                        messageMatch = it.messageMatch.orNull()?.let { contentMatch ->
                            val match = contentMatch.contentMatch
                            // Display width, in characters, of the message excerpt that carries
                            // the highlight.
                            val maxDisplayLength = 42
                            // The full text the match offsets refer to.
                            val message = match.matched
                            // Messages that fit are shown whole, keeping the original match
                            // offsets.
                            if (message.length <= maxDisplayLength) return@let match

                            // Calculate match length
                            val matchLen = match.matchEndsAt - match.matchStartsAt

                            // Adjust displayStart so displayed substring centers the match
                            val rawBefore = (maxDisplayLength - matchLen) / 2
                            // A match longer than the window yields a negative margin, which is
                            // clamped so that the window starts at the match.
                            val beforeRaw = if (rawBefore < 0) 0 else rawBefore

                            // displayStart should ensure the message chunk shown is relative to match start
                            val displayStart =
                                (match.matchStartsAt - beforeRaw).let { if (it < 0) 0 else it }
                            // An ellipsis is added only when leading text is cut off.
                            val prefix = if (displayStart <= 0) "" else "..."
                            // The suffix is dropped when the displayed window reaches the message
                            // end.
                            val suffix =
                                if (displayStart + maxDisplayLength >= message.length) "" else "..."

                            // Extract displayed chunk, keeping a full-length window inside the message
                            val chunkStart = displayStart.coerceAtLeast(0)
                                .coerceAtMost(message.length - maxDisplayLength)
                            // chunkStart was already pulled back to at most message.length - 42,
                            // so the chunk is always a full 42 characters of the longer message.
                            val chunkEnd = (chunkStart + maxDisplayLength).coerceAtMost(
                                message.length
                            )
                            // When chunkStart was pulled back to the end of the message, the match
                            // sits right of center.
                            val chunk = message.substring(chunkStart, chunkEnd)

                            // Match start within the displayed string. Example: for 100 characters
                            // with a match at 60..65, the width is 5, the margin (42-5)/2 is 18
                            // and displayStart is 42. The prefix and suffix are both "...", the
                            // chunk is 42..84 and the offset is 3+18=21, with the end at 26. For a
                            // match at 90..95, displayStart is 72, the suffix is empty, the chunk
                            // is 58..100 and the offset is 35.
                            val offset = prefix.length + (match.matchStartsAt - chunkStart)

                            // The end is inclusive (highlightRange styles up to end + 1), so it
                            // stops at the chunk's last character.
                            SearchMatch(
                                prefix + chunk + suffix,
                                offset,
                                (offset + matchLen).coerceAtMost(prefix.length + chunk.length - 1)
                            )
                        },
                        unseenCount = thread.unseenCount,
                        isPinned = thread.isPinned,
                        isLocked = thread.isLocked,
                        isMuted = thread.isMuted,
                        date = it.date?.let { DateFormatter.formatRelative(it.toEpochMilliseconds()) }.orEmpty(),
                        isBlocked = thread.isBlocked,
                        isArchived = thread.isArchived,
                        onClick = {
                            store.dispatch(
                                GlobalSearchEvents.SmsClicked(
                                    it.thread,
                                    it.messageMatch.orNull()?.message,
                                    it
                                )
                            )
                        }
                    )
                },
                searchFieldModel = SearchFieldModel(
                    query = currentSearchStateValue.query,
                    onQueryChanged = {
                        store.dispatch(GlobalSearchEvents.QueryChanged(it))
                    },
                    isSearching = currentSearchStateValue.isSearching,
                    placeholder = LocalLocalizer.current.translate(
                        "app.search.x",
                        mapOf("label" to currentSearchStateValue.currentTab.tabTitle())
                    ),
                    onBack = { store.dispatch(GlobalSearchEvents.SearchClosed) },
                    onSearch = {}
                ),
                currentTab = currentSearchStateValue.currentTab,
                onTabChanged = { store.dispatch(GlobalSearchEvents.TabChanged(it)) },
            )
        }
    }
}
