/*
 * Koin definition building LocalizationRepositoryImpl; each of its seven arguments is resolved
 * from the container by the constructor parameter's type.
 */
package sollaren

import app.localization.LocalizationRepositoryImpl
import org.koin.core.definition.Definition

internal val LocalizationRepositoryDefinition: Definition<LocalizationRepositoryImpl> = {
    LocalizationRepositoryImpl(
        this.get(),
        this.get(),
        this.get(),
        this.get(),
        this.get(),
        this.get(),
        this.get()
    )
}
