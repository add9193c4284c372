/*
 * Serializable action parameter for opening a phone recharge; rechargeFor may be null.
 */
package com.jalvelio.ephone

import action.AnalyticsServiceImpl
import kotlinx.serialization.Serializable

@Serializable
data class recharge_phoneRechargeOpenRequestedActionParam(val rechargeFor: String?) : AnalyticsServiceImpl
