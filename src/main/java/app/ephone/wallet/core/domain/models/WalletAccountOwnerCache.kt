package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

/**
 * 缓存用的账户主人信息
 */
@Serializable
data class WalletAccountOwnerCache(
    val accountName: String,
    val phoneNumber: String,
    val walletConfigId: String,
    val updatedOn: Long
)
