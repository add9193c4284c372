/*
 * Resolves to the DefaultSmsStatusStore object, so every resolution shares it.
 */
package wellerex

import app.ephone.defaultsms.store.DefaultSmsStatusStore
import org.koin.core.definition.Definition

val DefaultSmsStoreInstanceDefinition: Definition<DefaultSmsStatusStore> = {
    DefaultSmsStatusStore
}
