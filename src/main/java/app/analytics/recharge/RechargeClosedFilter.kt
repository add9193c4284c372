/*
 * Selects RechargeClosed events out of a recharge event stream and discards the other events.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Both operators are lazy, so no filtering happens until the returned flow is collected.
 */
fun Flow<RechargeEvent>.onlyRechargeClosedCollector(): Flow<RechargeEvent.RechargeClosed> =
    filter { it is RechargeEvent.RechargeClosed }
        .map { it as RechargeEvent.RechargeClosed }
