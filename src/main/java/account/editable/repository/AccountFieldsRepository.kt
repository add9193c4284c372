/*
 * Suspending contract to load, as an Optional, and save a string set.
 */
package account.editable.repository

import optional.Optional

interface AccountFieldsRepository {
    suspend fun loadEditableFields(): Optional<Set<String>>
    suspend fun saveEditableFields(email: Set<String>)
}
