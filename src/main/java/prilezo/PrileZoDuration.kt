package prilezo

import app.ephone.core.valueObjects.Id

/**
 * Every field is non-null; unlike PrileZoCategory, description is a plain String.
 */
data class PrileZoDuration(
    val id: Id,
    val name: String,
    val description: String,
    val order: Int
)
