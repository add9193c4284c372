/*
 * Creates SmsSettingServiceImpl with no dependencies taken from the scope.
 */
package wellerex

import app.sms.adapters.SmsSettingServiceImpl
import org.koin.core.definition.Definition

val EmptyHolderDefinition: Definition<SmsSettingServiceImpl> = {
    SmsSettingServiceImpl()
}
