/*
 * Serializable action parameter for a wallet money transfer to a phone number.
 */
package com.jalvelio.ephone

import action.AnalyticsServiceImpl
import kotlinx.serialization.Serializable
import sendmoney.flow2.SendMoneySource

/**
 * Private fields are still serialized, and amount may be null.
 */
@Serializable
data class send_money_walletTransferRequestedActionParam(
    private val phoneNumber: String,
    private val source: SendMoneySource,
    private val amount: Float?
) : AnalyticsServiceImpl
