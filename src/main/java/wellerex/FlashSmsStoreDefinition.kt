package wellerex

import app.ephone.defaultsms.store.zalroRen.FlashSmsEffects
import org.koin.core.definition.Definition

/**
 * FlashSmsEffects takes the FlashSmsRepository, resolved from the scope by type.
 */
val FlashSmsStoreDefinition: Definition<FlashSmsEffects> = {
    FlashSmsEffects(
        get(),
    )
}
