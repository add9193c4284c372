/*
 * Persists a set of strings in the app's settings preferences under one key, joining them with
 * "|||" on save and splitting on that separator on load.
 */
package dragdrop

import account.editable.repository.AccountFieldsRepository
import android.content.Context
import app.settings.storage.AppDataStores
import optional.Optional
import optional.toOptional

internal class DragAndDropSettingImpl(private val context: Context) : AccountFieldsRepository {
    private val orderKey = "drag_and_drop_order"

    override suspend fun loadEditableFields(): Optional<Set<String>> {
        val prefs = AppDataStores.settingsPrefs
        // A missing key gives an empty Optional; toSet drops duplicate items, and an item that
        // itself contains "|||" comes back as several items.
        return prefs.readString(orderKey)?.split("|||")?.toSet().toOptional()
    }

    override suspend fun saveEditableFields(items: Set<String>) {
        val prefs = AppDataStores.settingsPrefs
        prefs.writeValue(orderKey, items.joinToString("|||"))
    }
}
