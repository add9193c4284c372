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
) {
    companion object {
        /** The bundled catalog's names: title is the name; a category without id or order gets a new id and order 0. */
        operator fun invoke(id: Id = Id.generate(), description: String, title: String, order: Int = 0): CreditCategory =
            CreditCategory(id, title, description, order)
    }
}
