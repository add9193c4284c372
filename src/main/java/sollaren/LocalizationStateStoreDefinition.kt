/*
 * Builds LocalizationStore with its one constructor dependency resolved from Koin.
 */
package sollaren

import app.ephone.libs.localization.state.LocalizationStore
import org.koin.core.definition.Definition

internal val LocalizationStateStoreDefinition: Definition<LocalizationStore> = {
    LocalizationStore(this.get())
}
