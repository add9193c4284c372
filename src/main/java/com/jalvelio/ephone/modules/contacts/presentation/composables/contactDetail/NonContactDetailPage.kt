/*
 * Renders the detail page for a phone number that is not a saved contact. It shows a header item,
 * then that number's call logs, which appear only when both read permissions are granted. Block
 * and unblock confirmation dialogs appear while the blocking store holds a pending number, and
 * their buttons dispatch events on a remembered coroutine scope. checkNumberThenPerform runs an
 * action only when a number normalizes and parses into a CallableString.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import app.ephone.call.core.usecases.CallableString

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.libs.permission.state.PermissionStore

import eltador.CallLogPageStore
import app.ephone.features.calllogs.core.store.CallLogPageEvents
import calllog.CallLogsListPresenter

import com.jalvelio.ephone.modules.callLog.presentation.composables.addPermissionContent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore

import app.calllog.PermissionComposables
import app.contact.detail.ContactNavigator
import app.contact.detail.NonContactDetailPageModel

import errorreporting.ErrorReporter
import app.ui.common.ModalDialog
import app.ui.common.DoToastEffect
import app.blocking.ui.BlockNumberDialog
import app.blocking.ui.UnblockNumberDialog

import kotlinx.coroutines.launch

import org.koin.androidx.compose.get

import permission2.CallLogRead
import permission2.ContactsRead
import permission2.PermissionResult

import storestate.observeState

@Composable
internal fun NonContactDetailPage(
    model: NonContactDetailPageModel,
    controller: ContactNavigator
) {
    val store = get<CallLogPageStore>()
    val fullDialerPadStore = get<FullDialerPadStore>()
    val callLogPageState by CallLogsListPresenter.viewModelState(store)
    val permStore = PermissionStore.observeState()
    // Both CallLogRead and ContactsRead must be Granted; if either is missing,
    // addPermissionContent gets false and shows its no-permission content instead of logs.
    val hasCallLogReadPermission =
        permStore.value.statusOf(CallLogRead) == PermissionResult.Granted &&
                permStore.value.statusOf(ContactsRead) == PermissionResult.Granted
    val coroutineScope = rememberCoroutineScope()
    // A one-element list, so the membership test below keeps only logs whose phoneNumber equals
    // this page's number exactly.
    val phoneNumbers = listOf(model.phoneNumber)

    // Keyed on the callLogs map, so the filter is rebuilt when that map changes. Example:
    // {A:[this, other], B:[other]} maps to {A:[this], B:[]}, and dropping empty groups leaves
    // {A:[this]}.
    val contactCallLogs by remember(callLogPageState.callLogs) {
        derivedStateOf {
            // keep only the call logs of this number, then drop groups left empty
            val filteredCallLogList = callLogPageState.callLogs.mapValues { it.value.filter { callLog ->
                callLog.phoneNumber in phoneNumbers
            } }
            filteredCallLogList.filter { it.value.isNotEmpty() }
        }
    }
    val blockingStore = get<CallBlockingStore>()

    val state by blockingStore.observeState()

    // True when the store's blockedNumbers contains this page's number; it is passed to the header
    // as showContent and recomputed whenever the blocking state changes.
    val blockedState = remember(state) {
        derivedStateOf {
            state.blockedNumbers.contains(model.phoneNumber)
        }
    }
    // The dialog exists only while blockNumberConfirmation holds a number; dismissing and
    // cancelling both dispatch ClearConfirmationDialog, which closes it.
    state.blockNumberConfirmation.orNull()?.let { data ->
        ModalDialog(
            onDismiss = {
                coroutineScope.launch {
                    blockingStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
                }
            }
        ) {
            // showProgress follows changingBlockState, so the dialog shows progress while a block
            // request is still running.
            BlockNumberDialog(
                number = data, showProgress = state.changingBlockState,
                onCancelled = {
                    coroutineScope.launch {
                        blockingStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
                    }
                },
                onConfirmed = {
                    coroutineScope.launch {
                        // The number from the confirmation state is sent back, not
                        // model.phoneNumber, so the request targets the number the dialog showed.
                        blockingStore.dispatch(
                            CallBlockingEvent.BlockNumberRequested(
                                number = data
                            )
                        )
                    }
                }
            )
        }
    }

    // Mirrors the block dialog, driven by unblockNumberConfirmation instead.
    state.unblockNumberConfirmation.orNull()?.let { data ->
        ModalDialog(
            onDismiss = {
                coroutineScope.launch {
                    blockingStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
                }
            }
        ) {
            UnblockNumberDialog(
                number = data,
                showProgress = state.changingBlockState,
                onCancelled = {
                    coroutineScope.launch {
                        blockingStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
                    }
                },
                onConfirmed = {
                    coroutineScope.launch {
                        blockingStore.dispatch(CallBlockingEvent.UnblockNumberRequested(number = data))
                    }
                },
            )
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // The contact header is always the first list item, ahead of any permission or call-log
        // content.
        item {
            ContactDetailItem(
                contact = model, actions = controller,
                showContent = blockedState,
                scope = coroutineScope
            ).invoke(this)
        }

        // The page state is passed with its callLogs replaced by the filtered map. A click
        // dispatches DeleteAction with the clicked log's id. The empty-state call action collapses
        // the dialer pad directly, without launching a coroutine.
        addPermissionContent(
            callLogPageState.withCallLogs(callLogs = contactCallLogs),
            hasPermission = hasCallLogReadPermission,
            noPermissionContent = PermissionComposables.permissionDialogComposable,
            onItemClicked = { logId ->
                coroutineScope.launch {
                    store.dispatch(CallLogPageEvents.DeleteAction(logId))
                }
            },
            onEmptyMakeCall = {
                fullDialerPadStore.dispatch(FullDialerPadEvent.Collapsed)
            }
        )
    }

}

suspend fun checkNumberThenPerform(
    phoneNumber: String,
    function: suspend (CallableString) -> Unit
) {
    // normalize runs before parse; getOrNull turns a failed parse into null.
    var callableString =
        CallableString.parse(CallableString.normalize(phoneNumber)).getOrNull()
    // For a valid number the action runs with the parsed value. For an invalid one the action
    // never runs; the number is reported as InvalidPhoneNumber and an "Invalid Number" toast is
    // shown.
    if (callableString != null) {
        function.invoke(callableString)
    } else {
        ErrorReporter.getInstance().report(
            InvalidPhoneNumber(phoneNumber)
        )
        DoToastEffect("Invalid Number", true)
    }
}

