package wellerex

import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEffects
import org.koin.core.definition.Definition

/**
 * PelviVioStoreEffects takes three dependencies, each resolved from the scope by type.
 */
val PelviVioStoreDefinition: Definition<PelviVioStoreEffects> = {
    PelviVioStoreEffects(
        get(),
        get(),
        get()
    )
}
