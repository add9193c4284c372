/*
 * Creates SmsConfigService, resolving its single constructor argument from the Koin scope.
 */
package wellerex

import app.sms.adapters.SmsConfigService
import org.koin.core.definition.Definition

val ComposeStubDefinition: Definition<SmsConfigService> = {
    SmsConfigService(get())
}
