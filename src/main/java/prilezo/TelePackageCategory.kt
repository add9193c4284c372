package prilezo

import app.ephone.core.valueObjects.Id
import optional.Optional

/**
 * Absence is modelled two ways: operatorId by null, description by Optional.
 */
data class TelePackageCategory(
    val id: Id,
    val name: String,
    val operatorId: String?,
    val description: Optional<String>,
    val order: Int
)
