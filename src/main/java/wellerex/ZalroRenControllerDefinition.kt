package wellerex

import app.ephone.defaultsms.store.zalroRen.ZalroRenStore
import org.koin.core.definition.Definition

/**
 * ZalroRenStore takes two dependencies, each resolved from the scope by type.
 */
val ZalroRenControllerDefinition: Definition<ZalroRenStore> = {
    ZalroRenStore(get(), get())
}
