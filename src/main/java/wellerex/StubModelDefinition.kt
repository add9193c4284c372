/*
 * Creates FlashSmsServiceImpl without resolving any dependencies from the scope.
 */
package wellerex

import app.sms.adapters.FlashSmsServiceImpl
import org.koin.core.definition.Definition

val StubModelDefinition: Definition<FlashSmsServiceImpl> = {
    FlashSmsServiceImpl()
}
