package wellerex

import app.pelvivio.PelviVioProvider
import org.koin.core.definition.Definition

/**
 * PelviVioProvider gets its single dependency resolved from the scope by type.
 */
val SmsRepositoryDefinition: Definition<PelviVioProvider> = {
    PelviVioProvider(get())
}
