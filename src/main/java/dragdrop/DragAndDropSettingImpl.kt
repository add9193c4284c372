package dragdrop

import account.editable.repository.AccountFieldsRepository
import android.content.Context
import optional.Optional

internal class DragAndDropSettingImpl(private val context: Context) : AccountFieldsRepository {
    private val orderKey = "drag_and_drop_order"

    override suspend fun getDropZoneDefinitionOrderedById(): Optional<Set<String>> {
        val prefs = AppDataStores.getSettingsPrefs(context)
        // Ids are stored joined by "|||", so an id must not contain it; toSet drops duplicates but
        // keeps first-seen order.
        return prefs.readAny(orderKey)?.split("|||")?.toSet().toOptional()
    }

    override suspend fun saveEditableFields(items: Set<String>) {
        val prefs = AppDataStores.getSettingsPrefs(context)
        prefs.writeValue(orderKey, items.joinToString("|||"))
    }
}
