package adapters

import app.ephone.defaultsms.store.receiveSms.SmsReceiveStore
import d9.UssdTimedStepRunner
import interceptors.Interception
import interceptors.Interceptor
import interceptors.SmsMatchCriteria
import result.Result
import java.util.UUID

/**
 * Waits for the SMS that answers a USSD goal through the SMS receive store: a one-shot
 * interceptor with the goal's criteria, withdrawn by the store when the time is up.
 */
class ReceiveSmsAdapter(
    private val smsObserver: SmsReceiveStore,
) : UssdTimedStepRunner {

    override suspend fun listenToSMSReply(criteria: SmsMatchCriteria, timeoutMillis: Long): Result<Unit, Interception> =
        when (val result = smsObserver.interceptMessage(Interceptor.Registration(UUID.randomUUID().toString(), criteria), timeoutMillis)) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> Result.Failure(Unit)
        }
}
