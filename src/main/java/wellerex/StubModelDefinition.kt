package wellerex

import app.sms.adapters.ZalroRenServiceImpl
import org.koin.core.definition.Definition

/**
 * Builds ZalroRenServiceImpl with no dependencies; nothing is resolved from the scope.
 */
val StubModelDefinition: Definition<ZalroRenServiceImpl> = {
    ZalroRenServiceImpl()
}
