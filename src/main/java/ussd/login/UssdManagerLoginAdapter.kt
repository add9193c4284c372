/*
 * Logs a device into the USSD manager with a login code and turns every outcome into a Result
 * whose failure side is a UssdEvent. login reads the device properties and identity, builds the
 * request from them plus the code, and calls the datasource. Any error thrown by that call, except
 * cancellation, is logged and caught. It is then mapped by type: HTTP errors by the server's
 * message string, IO errors by their own message, and anything else to a message event with null.
 */
package ussd.login

import analytics.UserPropertySource
import analytics2.IdentityProvider
import app.ephone.ussd.device_runner.datasources.UssdManagerDatasource
import app.ephone.ussd.device_runner.datasources.UssdManagerLoginRequest
import app.ephone.ussd.device_runner.domain.entities.UssdRunnerDeviceAccount
import app.state.Logger
import org.json.JSONObject
import result.Result
import retrofit2.HttpException
import events2.UssdEvent
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class UssdManagerLoginAdapter(
  private val ussdManagerDatasource: UssdManagerDatasource,
  private val eventContextProviderPort: UserPropertySource,
  private val identityProvider: IdentityProvider,
) : UssdManagerLoginPort {
  override suspend fun login(loginCode: String): Result<UssdEvent, UssdRunnerDeviceAccount>  {
    val deviceContext = eventContextProviderPort.getUserProperties()
    val deviceIdentity = identityProvider.getIdentity()
    val result: Result<Throwable, UssdRunnerDeviceAccount> = try {
      val loginRequest = UssdManagerLoginRequest(
        loginCode,
        deviceIdentity.deviceId,
        deviceContext.device,
        deviceContext.model,
        deviceContext.manufacturer,
        deviceContext.brand,
        deviceContext.osVersion,
      )
      Result.Success(ussdManagerDatasource.login(loginRequest))
    } catch (exception: Throwable) {
      // Cancellation is rethrown so the coroutine stops as usual. Otherwise it would be turned
      // into a failure result and the cancelled call would look like it finished.
      if (exception is CancellationException) throw exception
      Logger.w(exception)
      Result.Failure(exception)
    }
    return when (result) {
      is Result.Success -> Result.Success(result.value)
      is Result.Failure -> {
        val exception = result.error
        // If the body is missing, is not valid JSON, or has no string "message", the else branch
        // applies. For example, a body of {"message":"LOGIN_CODE_EXPIRED"} yields Cancel, while
        // {"message":42} falls through to the exception's message.
        Result.Failure(when (exception) {
          is HttpException -> {
            // The server reports the failure reason in the "message" field of the error body
            when (exception.response()?.errorBody()?.string()?.let { runCatching { JSONObject(it).opt("message") }.getOrNull() } as? String) {
              "INVALID_LOGIN_CODE" -> UssdEvent.Dismiss
              "LOGIN_CODE_ALREADY_USED" -> UssdEvent.Start
              "LOGIN_CODE_EXPIRED" -> UssdEvent.Cancel
              else -> UssdEvent.Message(exception.message)
            }
          }
          is IOException -> UssdEvent.Message(exception.message)
          else -> UssdEvent.Message(null)
        })
      }
    }
  }
}
