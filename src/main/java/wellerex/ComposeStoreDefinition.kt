package wellerex

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEffects
import org.koin.core.definition.Definition

/**
 * ComposeStoreEffects takes three dependencies, each resolved from the scope by type.
 */
val ComposeStoreDefinition: Definition<ComposeStoreEffects> = {
    ComposeStoreEffects(
        get(),
        get(),
        get()
    )
}
