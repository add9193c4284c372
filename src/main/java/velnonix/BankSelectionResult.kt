package velnonix

import app.ephone.banking.core.domain.models.BankConfig

/**
 * Result of a bank selection
 */
data class BankSelectionResult(
    val config: BankConfig,
    val hasAccount: Boolean,
    val always: Boolean = false
)
