/*
 * Stores the selected service ids as one string under the "service_order" key and reads them back
 * as a set; a missing key becomes an empty Optional.
 */
package app.services.adapters

import android.content.Context
import optional.toOptional
import app.settings.storage.AppDataStores
import optional.Optional
import vi.SelectionStore

class ServiceSettingImpl(private val context: Context) : SelectionStore {

    // Service ids are stored as one string joined by "|||"
    override suspend fun observe(selected: Set<String>) {
        AppDataStores.settingsPrefs.writeValue(
            "service_order", selected.joinToString("|||")
        )
    }

    override suspend fun getSelected(): Optional<Set<String>> {
        val serviceOrder = AppDataStores.settingsPrefs.readString("service_order")
        // toSet collapses repeated ids into one.
        return (serviceOrder?.let { it.split("|||").toSet() }).toOptional()
    }
}
