/*
 * Wraps bank service records as a Service tagged "bank_service", whose payload is the list turned
 * into a JSON string by lazyDataService and parsed back as a JsonElement.
 */
package app.ephone.banking.infrastructure.adapters

import androidx.annotation.Keep
import app.ephone.feature.account.domain.entities.Service
import banking.adapters.lazyDataService
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The list is transient, so only the parent's payload gets serialized.
 */
@Serializable
@Keep
data class AccountBankService(
    @Transient val bankServiceData: List<BankServiceData> = emptyList()
) : Service(
    "bank_service",
    Json.Default.decodeFromString(
        JsonElement.serializer(),
        lazyDataService.value.toJson(bankServiceData)
    ),
)
