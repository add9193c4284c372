/*
 * Koin definition function that builds SmsCategoryRepositoryImpl over the dao SmsStore, imported
 * as ThreadSmsMessageStore.
 */
package torriro

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sms.repository.SmsCategoryRepositoryImpl
import app.sms.dao.SmsStore as ThreadSmsMessageStore

internal class SmsLocalStoreProvider : (Scope, ParametersHolder) -> SmsCategoryRepositoryImpl {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsCategoryRepositoryImpl {
        // This SmsStore is app.sms.dao's, not the SmsStore that SmsMessageUseCaseProvider builds.
        return SmsCategoryRepositoryImpl(scope.get<ThreadSmsMessageStore>())
    }

    companion object {
        val instance = SmsLocalStoreProvider()
    }
}
