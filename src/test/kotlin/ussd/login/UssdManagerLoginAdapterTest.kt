package ussd.login

import analytics.UserPropertySource
import analytics2.IdentityProvider
import android.app.Application
import app.analytics.event.EventContext
import app.analytics.event.NetworkStatus
import app.ephone.libs.analytics.core.domain.models.Identity
import app.ephone.ussd.device_runner.datasources.UssdManagerDatasource
import app.ephone.ussd.device_runner.datasources.UssdManagerLoginRequest
import app.ephone.ussd.device_runner.domain.entities.UssdRunnerDeviceAccount
import events2.UssdEvent
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import retrofit2.HttpException
import retrofit2.Response

// The USSD manager's login (UssdManagerLoginAdapter): a proxy in front of the backend that answers with its own HTML error
// page, not the backend's JSON, is a failed login carrying the HTTP message, not an exception out of the login.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UssdManagerLoginAdapterTest {
    private val device = object : UserPropertySource {
        override fun getUserProperties() = EventContext(
            null, null, "1", "1.0", "35", "device", "brand", "display", "maker", "arm64-v8a", "product", "model",
            networkStatus = NetworkStatus(true, "WIFI"),
        )
    }
    private val identity = object : IdentityProvider {
        override suspend fun getIdentity() = Identity("android-id-1", null, null, null, null, null)
    }

    @Test
    fun aGatewayErrorPageIsAFailedLogin() = runBlocking {
        val gateway = object : UssdManagerDatasource {
            override suspend fun login(request: UssdManagerLoginRequest): UssdRunnerDeviceAccount = throw HttpException(
                Response.error<UssdRunnerDeviceAccount>(502, "<html><body>502 Bad Gateway</body></html>".toResponseBody("text/html".toMediaType()))
            )
        }

        val answer = UssdManagerLoginAdapter(gateway, device, identity).login("4827150396")

        assertEquals("HTTP 502 Response.error()", ((answer as Result.Failure<*>).error as UssdEvent.Message).text)
    }
}
