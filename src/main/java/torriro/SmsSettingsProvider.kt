/*
 * Koin definition function that builds SmsThreadRepositoryImpl from the local ThreadRepository and
 * ContactPhoneDao resolved in the scope.
 */
package torriro

import app.contacts.db.ContactPhoneDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.repository.SmsThreadRepositoryImpl
import app.sms.dao.ThreadRepository

internal class SmsSettingsProvider : (Scope, ParametersHolder) -> SmsThreadRepositoryImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsThreadRepositoryImpl {
        // Koin's get throws if either ThreadRepository or ContactPhoneDao is missing from the
        // scope.
        return SmsThreadRepositoryImpl(scope.get<ThreadRepository>(), scope.get<ContactPhoneDao>())
    }

    companion object {
        val instance = SmsSettingsProvider()
    }
}
