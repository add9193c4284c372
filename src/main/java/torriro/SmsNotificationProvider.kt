/*
 * Koin definition function that builds SmsTranslationServiceImpl from the translation package's
 * TranslationRepository.
 */
package torriro

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.repository.SmsTranslationServiceImpl
import translation.TranslationRepository

internal class SmsNotificationProvider : (Scope, ParametersHolder) -> SmsTranslationServiceImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsTranslationServiceImpl {
        // This TranslationRepository comes from package translation, not the app.translation one
        // aliased in SmsMessageUseCaseProvider.
        return SmsTranslationServiceImpl(scope.get<TranslationRepository>())
    }

    companion object {
        val instance = SmsNotificationProvider()
    }
}
