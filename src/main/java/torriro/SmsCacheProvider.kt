/*
 * Koin definition function that builds the SMS message repository, aliased SmsRepositoryImpl, from
 * Context, the local message repository and ContactPhoneDao. It ignores the parameters.
 */
package torriro

import android.content.Context
import app.contacts.db.ContactPhoneDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.repository.SmsMessageRepositoryImpl as SmsRepositoryImpl
import app.sms.dao.SmsRepository as MessageRepository

internal class SmsCacheProvider : (Scope, ParametersHolder) -> SmsRepositoryImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsRepositoryImpl {
        // Two aliases meet here: SmsRepositoryImpl is SmsMessageRepositoryImpl, and
        // MessageRepository is the dao SmsRepository.
        return SmsRepositoryImpl(
            scope.get<Context>(), scope.get<MessageRepository>(), scope.get<ContactPhoneDao>()
        )
    }

    companion object {
        val instance = SmsCacheProvider()
    }
}
