/*
 * Creates SmsReceiveStore with its single argument resolved from the scope.
 */
package wellerex

import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import org.koin.core.definition.Definition

val ReceiveSmsHandlerDefinition: Definition<SmsReceiveStore> = {
    SmsReceiveStore(get())
}
