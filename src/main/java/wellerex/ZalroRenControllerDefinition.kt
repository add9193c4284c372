package wellerex

import app.ephone.defaultsms.store.zalroRen.ZalroRenStore
import org.koin.core.definition.Definition

/**
 * ZalroRenStore takes its ZalroRenEffects, resolved from the scope by type.
 */
val ZalroRenControllerDefinition: Definition<ZalroRenStore> = {
    ZalroRenStore(get())
}
