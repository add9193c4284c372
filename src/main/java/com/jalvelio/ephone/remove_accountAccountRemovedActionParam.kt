/*
 * Serializable action parameter carrying the id of a removed account.
 */
package com.jalvelio.ephone

import action.AnalyticsServiceImpl
import kotlinx.serialization.Serializable

@Serializable
data class remove_accountAccountRemovedActionParam(val accountId: String) : AnalyticsServiceImpl
