package com.jalvelio.ephone.modules.telecom.credit.domain.entities

import androidx.annotation.Keep
import app.ephone.core.valueObjects.Id

/**
 * order sets the category sort in CreditStoreState, and only id decides duplicates there.
 */
@Keep
data class CreditCategory(
    val id: Id,
    val name: String,
    val description: String,
    val order: Int
)
