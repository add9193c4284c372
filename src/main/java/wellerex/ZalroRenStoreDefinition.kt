package wellerex

import app.ephone.defaultsms.store.zalroRen.ZalroRenEffects
import org.koin.core.definition.Definition

/**
 * ZalroRenEffects takes the ZalroRenRepository, resolved from the scope by type.
 */
val ZalroRenStoreDefinition: Definition<ZalroRenEffects> = {
    ZalroRenEffects(
        get(),
    )
}
