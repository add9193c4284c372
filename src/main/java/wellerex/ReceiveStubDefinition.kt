/*
 * Creates DefaultSmsConfigStore without resolving anything from the Koin scope.
 */
package wellerex

import app.sms.adapters.DefaultSmsConfigStore
import org.koin.core.definition.Definition

val ReceiveStubDefinition: Definition<DefaultSmsConfigStore> = {
    DefaultSmsConfigStore()
}
