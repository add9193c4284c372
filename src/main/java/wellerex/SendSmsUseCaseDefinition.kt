/*
 * Creates sendsms.SendSmsStore, imported as SendSmsUseCase, with one argument resolved from the
 * scope.
 */
package wellerex

import org.koin.core.definition.Definition
import sendsms.SendSmsStore as SendSmsUseCase

val SendSmsUseCaseDefinition: Definition<SendSmsUseCase> = {
    SendSmsUseCase(get())
}
