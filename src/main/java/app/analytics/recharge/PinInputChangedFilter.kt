/*
 * Keeps only PinInputChanged events from a recharge event stream, dropping all others and
 * preserving order.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The filter comes before the map, so every value that reaches the cast has already passed the
 * type check.
 */
fun Flow<RechargeEvent>.onlyPinInputChangedCollector(): Flow<RechargeEvent.PinInputChanged> =
    filter { it is RechargeEvent.PinInputChanged }
        .map { it as RechargeEvent.PinInputChanged }
