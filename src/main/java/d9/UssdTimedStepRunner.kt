package d9

import interceptors.Interception
import interceptors.SmsMatchCriteria
import result.Result

/**
 * Port that waits up to timeoutMillis for an SMS that the criteria take (the reply a USSD goal
 * expects by SMS). Failure when none came in time.
 */
interface UssdTimedStepRunner {
    suspend fun listenToSMSReply(criteria: SmsMatchCriteria, timeoutMillis: Long): Result<Unit, Interception>
}
