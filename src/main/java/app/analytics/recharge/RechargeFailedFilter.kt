/*
 * Passes on only RechargeFailed events from a recharge event stream, typed as that subtype.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * If the source emits no failures, the returned flow completes without emitting anything.
 */
fun Flow<RechargeEvent>.onlyRechargeFailedCollector(): Flow<RechargeEvent.RechargeFailed> =
    filter { it is RechargeEvent.RechargeFailed }
        .map { it as RechargeEvent.RechargeFailed }
