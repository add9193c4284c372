/*
 * Reduces a recharge event stream to SecretPinInputChanged events, so collectors receive that type
 * directly without casting.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Errors and completion of the source flow pass straight through to the returned flow.
 */
fun Flow<RechargeEvent>.onlySecretPinInputChangedCollector(): Flow<RechargeEvent.SecretPinInputChanged> =
    filter { it is RechargeEvent.SecretPinInputChanged }
        .map { it as RechargeEvent.SecretPinInputChanged }
