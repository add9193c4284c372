/*
 * Shows the call log screen: the first overload gets its stores from Koin, works out whether the
 * call log or contacts permission is denied, and passes the state and click callbacks to the
 * second overload inside a pull-to-refresh wrapper. The second overload draws a header and then
 * one of three things: the no-permission content, an empty-state action item, or the logs grouped
 * into sections with sticky headers. addPermissionContent adds a similar list to an existing
 * LazyListScope, with headers that scroll away and fewer callbacks.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.libs.permission.state.PermissionStore
import app.calllog.PermissionComposables
import app.ephone.redux_extension.EntityListEvents
import calllog.CallLogState
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import calllog.CallLogsListPresenter
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import permission2.CallLogRead
import permission2.ContactsRead
import permission2.PermissionResult

@Composable
fun CallLogsListView(
    headerContent: @Composable () -> Unit = {}
) {
    // The page store feeds the presenter and also handles item clicks and selection toggles.
    val actions = get<CallLogPageStore>()
    val callLogEntityStore = get<CallLogEntityStore>()
    val makeCallStore = get<MakeCallStore>()
    val dialerPadStore = get<FullDialerPadStore>()
    // Each read of callLogState.value in this function subscribes the composition to that state,
    // so a new loading flag or a new list recomposes the screen.
    val callLogState = CallLogsListPresenter.viewModelState(actions)
    // Emits true while the call log or the contacts permission is denied
    val permissionFlow by remember {
        // Wrapping the flow in remember keeps the same instance across recompositions, so
        // collectAsState does not resubscribe every frame.
        mutableStateOf(
            PermissionStore.getStateFlow()
                .map { state ->
                    state.statusOf(CallLogRead) is PermissionResult.Denied ||
                            state.statusOf(ContactsRead) is PermissionResult.Denied
                }
                .distinctUntilChanged()
        )
    }
    val permissions = PermissionStore.currentState
    // The initial value uses the same denied check on the current snapshot, so the first frame is
    // correct before the flow emits.
    val hasPermissions by permissionFlow.collectAsState(
        permissions.statusOf(CallLogRead) is PermissionResult.Denied ||
                permissions.statusOf(ContactsRead) is PermissionResult.Denied
    )
    // Coroutines launched here are cancelled when this view leaves the composition, which also
    // stops any dial still in progress.
    val coroutineScope = rememberCoroutineScope()

    Column {
        // The refresh state is rebuilt from isLoading on every recomposition. Pulling to refresh
        // dispatches LoadRequested(null) to the entity store, not to the page store.
        SwipeRefresh(
            state = SwipeRefreshState(callLogState.value.isLoading),
            onRefresh = {
                callLogEntityStore.dispatch(EntityListEvents.LoadRequested(null))
            }
        ) {
            // A long click toggles selection, and the empty-state action opens the dial pad with
            // false.
            CallLogsListView(
                model = callLogState.value,
                hasPermission = hasPermissions,
                headerContent = headerContent,
                noPermissionContent = { PermissionComposables.permissionDialogComposable() },
                onCallClicked = { number ->
                    coroutineScope.launch { dialLogNumber(number, makeCallStore) }
                },
                onItemClicked = { number ->
                    CallLogItemClick(actions, callLogState)(number)
                },
                onItemLongClicked = { number ->
                    SelectionToggle(actions)(number)
                },
                onEmptyMakeCall = {
                    dialerPadStore.openDialPad(false)
                }
            )
        }
    }
}

/**
 * [hasPermission] is true while a required permission is denied; the no-permission
 * content is shown in that case.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CallLogsListView(
    model: CallLogState,
    hasPermission: Boolean,
    headerContent: @Composable () -> Unit = {},
    noPermissionContent: @Composable () -> Unit,
    onCallClicked: (String) -> Unit,
    onItemClicked: (String) -> Unit,
    onItemLongClicked: (String) -> Unit,
    onEmptyMakeCall: () -> Unit
) {
    // Dismiss the missed call notification group whenever the list changes
    LaunchedEffect(model.callLogs) {
        // Runs on the first composition and again each time callLogs changes by equality.
        CallStore2.instance.dispatch(CallStoreEvents.Requests.MissedCallGroupDismissRequested)
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The header is the first item in every case, including when a permission is denied.
        item { headerContent() }
        if (hasPermission) {
            item {
                // fillParentMaxHeight sizes this box to the viewport height, so the permission
                // content fills the visible area below the scroll.
                Box(modifier = Modifier.fillParentMaxHeight().fillMaxWidth()) {
                    noPermissionContent()
                }
            }
        } else {
            if (model.callLogs.isEmpty()) {
                // Runs only when permissions are present but there are no entries.
                item { CallLogActionItem(onEmptyMakeCall)(this) }
            } else {
                // Each entry is destructured into a section name and its rows. For example, two
                // sections with 3 and 2 rows produce the header, 2 sticky headers and 5 rows.
                model.callLogs.forEach { (sectionName, items) ->
                    stickyHeader { CallLogSectionHeader(sectionName)(this) }

                    // Keys come from it.id, and LazyColumn fails on duplicate keys, so ids must be
                    // unique across all sections. isLast is true for a row equal to the last row
                    // of its section.
                    items(items, key = { it.id }) { item ->
                        CallLogItem(
                            callLog = item,
                            isLast = item == items.last(),
                            state = model,
                            onCallClicked = onCallClicked,
                            onItemClicked = onItemClicked,
                            onItemLongClicked = onItemLongClicked
                        )
                    }
                }
            }
        }
    }
}

/**
 * Here the no-permission content is shown when hasPermission is false.
 */
fun LazyListScope.addPermissionContent(
    callLogs: CallLogState,
    hasPermission: Boolean,
    noPermissionContent: @Composable () -> Unit,
    onItemClicked: (String) -> Unit,
    onEmptyMakeCall: () -> Unit
) {
    if (!hasPermission) {
        item { noPermissionContent() }
    } else {
        if(callLogs.callLogs.isEmpty()) {
            item { CallLogActionItem(onEmptyMakeCall)(this) }
            // Returning early adds only the action item, with no sections after it.
            return
        }

        // Section headers are plain items, so they scroll away instead of sticking.
        callLogs.callLogs.forEach { (sectionName, items) ->
            item { CallLogSectionHeader(sectionName)(this) }

            // Rows are drawn without the state or the call callback, so only item clicks are
            // handled here.
            items(items, key = { it.id }) { item ->
                CallLogItem(
                    callLog = item,
                    isLast = item == items.last(),
                    onItemClicked = onItemClicked
                )
            }
        }
    }
}
