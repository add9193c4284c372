/*
 * Contract for logging in with a code, failing with a UssdEvent.
 */
package ussd.login

import app.ephone.ussd.device_runner.domain.entities.UssdRunnerDeviceAccount
import result.Result
import events2.UssdEvent

interface UssdManagerLoginPort {
  suspend fun login(loginCode: String): Result<UssdEvent, UssdRunnerDeviceAccount>
}
