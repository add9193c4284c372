/*
 * Builds the contact detail screen as one lazy list: the contact header first, then that contact's
 * call history when a contact is loaded. Logs from the call-log store are narrowed to entries
 * matching the contact's normalized phone numbers, and groups left empty are dropped. The
 * permission store decides whether the history or a permission prompt is shown. Tapping a history
 * row dials that row's number, and back presses go to the navigator.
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
import app.prinevik.BackHandler
import app.contact.detail.ContactDetailPageModel
import app.contact.detail.ContactNavigator
import app.ephone.libs.permission.state.PermissionStore
import app.redux.flow.observeState
import app.ussd.runner.GoalExecutor
import app.data.PhoneNormalizer
import calllog.CallLogsListPresenter
import app.calllog.PermissionComposables
import com.jalvelio.ephone.modules.callLog.presentation.composables.addPermissionContent
import eltador.CallLogPageStore
import org.koin.androidx.compose.get
import permission2.CallLogRead
import permission2.ContactsRead
import permission2.PermissionResult
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore

@Composable
fun ContactDetailContent(model: ContactDetailPageModel, controller: ContactNavigator) {
    // Passed true, so the handler is always enabled and every back press reaches
    // controller.onBack().
    BackHandler(true) { controller.onBack() }
    val goalExecutor = get<GoalExecutor>()
    val callLogStore = get<CallLogPageStore>()
    val callLogState by CallLogsListPresenter.viewModelState(callLogStore)
    val permissionState by PermissionStore.observeState()
    val callLogReadStatus = permissionState.statusOf(CallLogRead)
    val contactsReadStatus = permissionState.statusOf(ContactsRead)
    // Both permissions must be Granted; any other status for either one means the history is not
    // shown.
    val hasPermissions =
        callLogReadStatus == PermissionResult.Granted && contactsReadStatus == PermissionResult.Granted
    val dialerPadStore = get<FullDialerPadStore>()
    val scope = rememberCoroutineScope()
    // A missing contact or phone list gives an empty list rather than null, so the filter below
    // always has a list to work with.
    val phoneNumbers = model.contact?.phones?.map { PhoneNormalizer.normalizeNumber(it.value) }
        ?: emptyList()
    // Keyed on the logs and the numbers, so filtering reruns only when either changes. Each group
    // is filtered, then empty groups are removed: {today:[a,b], yesterday:[c]} with only b
    // matching gives {today:[b]}.
    val filteredCallLogs by remember(callLogState.callLogs, phoneNumbers) {
        derivedStateOf {
            callLogState.callLogs.mapValues { it.value.filter(CallLogNumberFilter(phoneNumbers)) }
                .filter { it.value.isNotEmpty() }
        }
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { ContactDetailPageItem(model, controller).invoke(this) }
        // Without a contact there are no numbers to match, so only the header is shown.
        if (model.contact != null) {
            addPermissionContent(
                callLogState.withCallLogs(filteredCallLogs),
                hasPermission = hasPermissions,
                noPermissionContent = PermissionComposables.permissionDialogComposable,
                // A row hands over its id: the call goes to that row's number.
                onItemClicked = { id ->
                    filteredCallLogs.values.flatten().firstOrNull { it.id == id }
                        ?.let { OnNumberSelected(scope, goalExecutor)(it.phoneNumber) }
                },
                onEmptyMakeCall = CollapseDialerPadAction(dialerPadStore),
            )
        }
    }
}
