/*
 * Extracts RechargeRequested events from a recharge event stream and leaves every other event out.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Filtering before mapping means the cast only sees RechargeRequested values, so it never throws.
 */
fun Flow<RechargeEvent>.onlyRechargeRequestedCollector(): Flow<RechargeEvent.RechargeRequested> =
    filter { it is RechargeEvent.RechargeRequested }
        .map { it as RechargeEvent.RechargeRequested }
