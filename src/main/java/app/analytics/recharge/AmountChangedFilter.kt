/*
 * Narrows a recharge event stream to AmountChanged events, keeping their original order.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The filter runs first, so the cast in map cannot fail.
 */
fun Flow<RechargeEvent>.onlyAmountChangedCollector(): Flow<RechargeEvent.AmountChanged> =
    filter { it is RechargeEvent.AmountChanged }
        .map { it as RechargeEvent.AmountChanged }
