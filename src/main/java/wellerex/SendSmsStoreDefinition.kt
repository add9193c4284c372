/*
 * Creates SendSmsEffects, resolving both constructor arguments from the scope by type.
 */
package wellerex

import app.ephone.defaultsms.store.sendSms.SendSmsEffects
import org.koin.core.definition.Definition

val SendSmsStoreDefinition: Definition<SendSmsEffects> = {
    SendSmsEffects(
        get(),
        get(),
    )
}
