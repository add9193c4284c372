/*
 * Filters the airtime event stream down to RefillDialogOpened events, and each property read
 * builds a new flow.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal val Flow<AirtimeHomePageEvent>.asRefillDialogOpenedFlow: Flow<AirtimeHomePageEvent.RefillDialogOpened>
    get() = filterIsInstance()
