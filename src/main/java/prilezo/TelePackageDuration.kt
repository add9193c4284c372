package prilezo

import app.ephone.core.valueObjects.Id

/**
 * Every field is non-null; unlike TelePackageCategory, description is a plain String.
 */
data class TelePackageDuration(
    val id: Id,
    val name: String,
    val description: String,
    val order: Int
)
