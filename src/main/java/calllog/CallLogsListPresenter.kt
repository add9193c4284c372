/*
 * Turns call-log page state, the call-log entity list and loaded SIM subscriptions into the
 * CallLogState shown on the call-log screen. mapToViewModel groups logs under a day label,
 * swapping today's and yesterday's dates for translated words, and builds one CallLogEntry per log
 * with contact, duration, SIM and selection flag. viewModelState runs that mapping synchronously
 * for a first value, then reruns it off the main thread whenever any of four store flows emits.
 */
package calllog

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.redux.flow.EntityListState
import app.telecom.sim.SimSubscription
import app.calllog.model.CallLog
import app.calllog.model.MergedCallLog
import i18n.translate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import org.koin.core.context.GlobalContext
import eltador.CallLogEntityStore
import eltador.CallLogPageState
import eltador.CallLogPageStore
import calllog.CallLogContact
import viewmodel.CallLogEntry
import calllog.CallLogState
import calllog.SimAccount

object CallLogsListPresenter {
    /**
     * Midnight of the current local date as an instant, using the device time zone at the moment
     * of the call.
     */
    private fun startOfToday() =
        Clock
            .System
            .now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
            .atStartOfDayIn(TimeZone.currentSystemDefault())

    /**
     * Recomputed on each read, so both labels follow the current day across midnight. Only the
     * text before the first comma is kept, dropping year
     * and time. It must be built the same way as callLog.label for the match below to hit.
     */
    private val todayLabel get() = startOfToday()
        .toEpochMilliseconds()
        .formatDateTime("MMM d, yyyy hh:mm aaa")
        .split(",")
        .first()

    /**
     * One calendar day before today's start, then cut the same way as todayLabel.
     */
    private val yesterdayLabel get() = startOfToday()
        .minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        .toEpochMilliseconds()
        .formatDateTime("MMM d, yyyy hh:mm aaa")
        .split(",")
        .first()

    /**
     * Reads no stores; callers pass every input. Groups keep the order in which their labels first
     * appear in entityState.entities, since groupBy and mapValues preserve encounter order.
     */
    fun mapToViewModel(
        pageState: CallLogPageState,
        entityState: EntityListState<CallLog>,
        simSubscriptions: List<SimSubscription>,
    ): CallLogState {
        // Runs the mapping under the tracer name CallLog.MapStateToViewModel.
        return measureTimeTracers("CallLog.MapStateToViewModel") {
            // Keyed by the id as text because accountName is a string: id 3 becomes key "3",
            // matched by an accountName of "3". Duplicate ids keep the last subscription.
            val simsById = simSubscriptions.associateBy { sub ->
                sub.subscriptionId.toString()
            }

            val isLoading = entityState.isLoading

            // Loading with entries already present counts as a refresh; loading with an empty list
            // only sets isLoading.
            val isRefreshing: Boolean = isLoading && entityState.entities.isNotEmpty()
            val isInSelectionMode = pageState.isInSelectionMode

            // Both labels are rebuilt for every log inside the selector; other labels stay as they
            // are, and a null label joins the empty-string group.
            val callLogs =
                entityState.entities.groupBy(
                    keySelector = { callLog ->
                        when (callLog.label) {
                            todayLabel -> translate("app.date.today", emptyMap())
                            yesterdayLabel -> translate("app.date.yesterday", emptyMap())
                            else -> callLog.label.orEmpty()
                        }
                    }
                ).mapValues { entry ->
                    entry.value.map { callLog ->
                        val callLogContact =
                            callLog.contact?.let {
                                CallLogContact(
                                    id = it.id,
                                    name = it.displayName(),
                                    photoURL = it.profileImage?.url?.value,
                                )
                            }

                        // A null duration stays null instead of becoming text.
                        val callDuration =
                            callLog
                                .duration
                                ?.toString()

                        // No SIM is attached when the account name is null or names no loaded
                        // subscription.
                        val simAccount: SimSubscription? =
                            callLog.accountName?.let { simsById[it] }

                        val simAccountLocal = simAccount?.let {
                            // A missing display name becomes an empty string.
                            SimAccount(
                                id = it.subscriptionId,
                                color = Color(it.iconTint),
                                name = it.displayName ?: "",
                                slotIndex = it.simSlotIndex
                            )
                        }

                        // A merged log counts its grouped calls, so three merged calls give 3; any
                        // other log counts as one.
                        val mergedCount = if (callLog is MergedCallLog) callLog.calls.size else 1

                        CallLogEntry(
                            id = callLog.id,
                            phoneNumber = callLog.phoneNumber,
                            type = callLog.type,
                            contact = callLogContact,
                            dateTime = callLog.dateFormatted,
                            duration = callDuration,
                            simAccount = simAccountLocal,
                            isSelected = pageState.selectedCallLogIds.contains(callLog.id),
                            mergedAmount = mergedCount
                        )
                    }
                }

            CallLogState(
                isLoading = isLoading,
                isRefreshing = isRefreshing,
                isSelecting = isInSelectionMode,
                callLogs = callLogs
            )
        }
    }

    /**
     * Returns State whose initial value is a synchronous mapping of the stores' current values, so
     * the first frame has data before the flow emits.
     */
    @Composable
    fun viewModelState(store: CallLogPageStore): State<CallLogState> {
        // Resolved once from the Koin container and reused across recompositions.
        val callLogsStore = remember { GlobalContext.get().get<CallLogEntityStore>() }
        val contactStore = remember { GlobalContext.get().get<ContactEntityStore>() }
        val simStore = remember { GlobalContext.get().get<SimSubscriptionsStore>() }

        // Built once for the composition's lifetime from the page store passed on first
        // composition.
        val stateFlow =
            remember {
                // combine emits only after each of the four flows has emitted once, then on every
                // later change of any of them.
                combine(
                    store.getStateFlow(),
                    callLogsStore.getStateFlow(),
                    contactStore.getStateFlow(),
                    simStore.getStateFlow()
                ) { pageState, callLogState, contactState, simSubscriptionsState ->
                    withContext(Dispatchers.Default) {
                        val simSubscriptions: List<SimSubscription>? =
                            simSubscriptionsState.loadedSubscriptions()
                        contactState.contactsByKey
                        mapToViewModel(
                            pageState, callLogState, simSubscriptions ?: emptyList()
                        )
                    }
                }
                    .distinctUntilChanged()
                    .onEach {
                        Log.d("Call-Log Page Presenter", "Updated")
                    }
            }


        contactStore.currentState.contactsByKey
        val sync = mapToViewModel(
            store.currentState,
            callLogsStore.currentState,
            simStore.currentState.loadedSubscriptions() ?: emptyList()
        )

        // Collection runs on Dispatchers.Default; sync is shown until the combined flow's first
        // emission.
        return stateFlow.collectAsState(
            initial = sync,
            context = Dispatchers.Default
        )
    }
}
