/*
 * Holds one bank service's saved state, tied to a config and a SIM.
 */
package app.ephone.banking.infrastructure.adapters

import androidx.annotation.Keep
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BankServiceData(
    val configId: String,
    val simId: String,
    val cachedAccounts: List<BankAccountOwnerCache>,
    val childAccounts: List<BankServiceChildAccount>
)
