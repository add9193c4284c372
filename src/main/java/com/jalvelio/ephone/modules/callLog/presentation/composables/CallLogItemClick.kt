/*
 * Handles a tap on a call log entry, given its id. Outside selection mode it navigates to a
 * details screen. In selection mode it toggles the entry's selection through the page store. The
 * Compose State is read again on each call, so the handler always sees the current selection flag
 * and entries.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import app.ephone.features.calllogs.core.store.CallLogPageEvents
import app.ephone.navigation.routes.ContactDetailRouteParam
import app.ephone.navigation.routes.NonContactDetailRouteParam
import app.ephone.navigation.state.NavigationStore
import calllog.CallLogState
import navigation.NavDestination.RouteDestination
import routes.ContactRoutes
import androidx.compose.runtime.State
import eltador.CallLogPageStore

class CallLogItemClick(
    private val dispatcher: CallLogPageStore,
    private val state:State<CallLogState>,
):(String)->Unit{
       override fun invoke(id: String) {
        if (!state.value.isSelecting){
            // Searches every group in callLogs for the first entry with this id. An unknown id
            // yields null, which leads to the else branch.
            val contactEntity = state.value.callLogs.values.flatten().firstOrNull { entry ->
                entry.id == id
            }
            val contactId = contactEntity?.contact?.id
            // Entries linked to a contact open the contact's details, others the number's details
            if (contactId!=null){
                NavigationStore
                    .push(
                        RouteDestination(
                            route = ContactRoutes.contactDetailRoute,
                            param = ContactDetailRouteParam(contactId = contactId)
                        )
                    )
            }else{
                // Repeats the same lookup to get the phone number. If no entry matches, or the
                // number is null, nothing is pushed and the tap has no effect.
                val phoneNumber = state.value.callLogs.values.flatten().firstOrNull { entry ->
                    entry.id == id
                }?.phoneNumber
                phoneNumber?.let { number ->
                    NavigationStore
                        .push(
                            RouteDestination(
                                route = ContactRoutes.nonContactDetailRoute,
                                param = NonContactDetailRouteParam(phoneNumber = number)
                            )
                        )
                }
            }

        }else{
            // In selection mode the tap only toggles selection and never navigates.
            dispatcher.dispatch(
                event = CallLogPageEvents.SelectionEvents.SelectionToggled(id)
            )
        }
    }
}
