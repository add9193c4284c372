/*
 * Stored row describing a USSD graph by its name, description, direct-run support, active flag and
 * update time.
 */
package app.ephone.ussd.infrastructure.models.db

import androidx.annotation.Keep

@Keep
data class UssdGraphDBModel(
    val id               : String,
    val name             : String,
    val description      : String,
    val supportsDirectRun: Boolean,
    val updatedAt        : Long,
    val active           : Boolean,
)
