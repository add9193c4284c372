/*
 * Supplies the SmsMessageEffectsProvider instance as a definition, which AppStoreModule binds as
 * an EventFlowSource under the sms message qualifier.
 */
package unnamed

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEffectsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmsMessageStateFactory : Function2<Scope, ParametersHolder, SmsMessageEffectsProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SmsMessageEffectsProvider = SmsMessageEffectsProvider
}
