package app.ephone.ussd.device_runner.datasources

import app.ephone.ussd.device_runner.domain.entities.UssdRunnerDeviceAccount
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The leading slash makes Retrofit resolve the path from the host root, so any path on the base
 * URL is dropped.
 */
interface UssdManagerDatasource {

    /**
     * Login using the access code.
     *
     * The device sends its info with the code.
     *
     * @return [UssdRunnerDeviceAccount] for the linked device.
     */
    @POST("/ussd-manager/login")
    suspend fun login(
        @Body request: UssdManagerLoginRequest
    ): UssdRunnerDeviceAccount
}
