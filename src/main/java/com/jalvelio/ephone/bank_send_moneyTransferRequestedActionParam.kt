/*
 * Serializable action parameter for a requested bank money transfer.
 */
package com.jalvelio.ephone

import action.AnalyticsServiceImpl
import sendmoney.flow.ActionKind
import kotlinx.serialization.Serializable

/**
 * Private constructor properties are still serialized, and amount may be null.
 */
@Serializable
data class bank_send_moneyTransferRequestedActionParam(
    private val bankConfigId: String,
    private val bankAccountNumber: String,
    private val source: ActionKind,
    private val amount: Float?
) : AnalyticsServiceImpl
