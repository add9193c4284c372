package app.ephone.wallet.infrastructure.adapters

import androidx.annotation.Keep

import app.ephone.feature.account.domain.entities.Service

import app.wallet.setting.KoinServiceHolder

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

@Serializable
@Keep
data class AccountWalletService(
    @Transient val walletServiceData: List<WalletServiceData> = emptyList(),
) : Service(
    "wallet_service",
    // Wallet data is written with Gson and stored as the service's JSON payload
    Json.decodeFromString<JsonElement>(KoinServiceHolder.koinService.value.toJson(walletServiceData))
)
