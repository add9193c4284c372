package wellerex

import app.ephone.defaultsms.store.zalroRen.FlashSmsStore
import org.koin.core.definition.Definition

/**
 * FlashSmsStore takes its FlashSmsEffects, resolved from the scope by type.
 */
val FlashSmsControllerDefinition: Definition<FlashSmsStore> = {
    FlashSmsStore(get())
}
