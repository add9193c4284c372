/*
 * Filters the airtime event stream down to RefillCalled events only.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal val Flow<AirtimeHomePageEvent>.asRefillCalledFlow: Flow<AirtimeHomePageEvent.RefillCalled>
    get() = filterIsInstance()
