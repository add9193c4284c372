package unnamed

import com.jalvelio.ephone.modules.sms.application.sms.SmsEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [SmsEffects].
 */
val SmsStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
    SmsEffects
}
