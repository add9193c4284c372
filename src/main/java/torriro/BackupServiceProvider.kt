/*
 * Koin definition function that builds an SmsThreadRemoteDatasource from the scope's Context and
 * BackupAPIDatastore. It ignores the parameters holder.
 */
package torriro

import android.content.Context
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.backup.sms.SmsThreadRemoteDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BackupServiceProvider : (Scope, ParametersHolder) -> SmsThreadRemoteDatasource {

    /**
     * Koin's get throws if either dependency is not registered in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsThreadRemoteDatasource {
        return SmsThreadRemoteDatasource(
            scope.get<Context>(), scope.get<BackupAPIDatastore>(),
        )
    }
}
