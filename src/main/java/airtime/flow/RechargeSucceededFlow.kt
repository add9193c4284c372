/*
 * Narrows the airtime home page event stream to RechargeSucceeded events alone, without turning
 * them into log commands.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun Flow<AirtimeHomePageEvent>.asRechargeSucceededFlow(): Flow<AirtimeHomePageEvent.RechargeSucceeded> =
    filterIsInstance<AirtimeHomePageEvent.RechargeSucceeded>()
