/*
 * Immutable category edit state; defaults give a blank form without id.
 */
package app.sms.flow

import sms.ContactLabel

data class EditCategoryState(
    val id: String? = null,
    val categoryName: String = "",
    val categoryIcon: ContactLabel? = null,
    val isSaving: Boolean = false,
)
