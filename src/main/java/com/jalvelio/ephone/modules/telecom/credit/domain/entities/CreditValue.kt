/*
 * Sealed set of what a credit grants: an airtime amount in a currency, a data amount in MB or GB
 * for a period, or voice for a period, so a when over it can cover every case.
 */
package com.jalvelio.ephone.modules.telecom.credit.domain.entities

import androidx.annotation.Keep

@Keep
sealed class CreditValue {

    @Keep
    data class AirtimeCreditValue(
        val value: Int,
        val currency: CurrencyType,
    ): CreditValue()

    @Keep
    data class DataCreditValue(
        val value: Int,
        val type: DataType,
        val duration: Duration,
    ): CreditValue()

    @Keep
    data class VoiceCreditValue(
        val value: Int,
        val duration: Duration,
    ): CreditValue()

    @Keep
    enum class CurrencyType {
        BR;
    }

    @Keep
    enum class DataType {
        MB,
        GB,
    }

    @Keep
    enum class Duration {
        DAILY,
        WEEKLY,
        MONTHLY,
    }
}
