/*
 * Creates SmsReceiveHandler, resolving each of its four constructor arguments from the scope by
 * type.
 */
package wellerex

import app.ephone.defaultsms.store.receiveSms.SmsReceiveHandler
import org.koin.core.definition.Definition

val ReceiveSmsStoreDefinition: Definition<SmsReceiveHandler> = {
    SmsReceiveHandler(
        get(),
        get(),
        get(),
        get(),
    )
}
