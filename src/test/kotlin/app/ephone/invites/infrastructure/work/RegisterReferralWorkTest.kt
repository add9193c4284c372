package app.ephone.invites.infrastructure.work

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.provider.Settings
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.ephone.actions.appModule
import app.ephone.invites.infrastructure.datasource.InviteAPIDatasource
import backend.EPhoneBackend
import com.google.gson.JsonParser
import com.jalvelio.ephone.EPhoneApplication
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit

// The install referral is reported through the app's own Retrofit (app.ephone.actions.appModule) to the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegisterReferralWorkTest {
    private lateinit var backend: EPhoneBackend
    private lateinit var context: Context

    @Before
    fun setUp() {
        backend = EPhoneBackend.start()
        context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // appModule takes the EPhoneApplication; this one only wraps the test's context (its onCreate does not run).
        val application = EPhoneApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(application, context)
        startKoin {
            modules(
                appModule(application, "EPhone-Test"),
                module {
                    single<Context> { context }
                    single { get<Retrofit>().create(InviteAPIDatasource::class.java) }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun work(referral: String?): RegisterReferralWork {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(),
            if (referral == null) workDataOf() else workDataOf("referral" to referral),
            emptyList(),
            WorkerParameters.RuntimeExtras(),
            0,
            0,
            executor,
            WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress is reported") },
            ForegroundUpdater { _, _, _ -> error("the work does not run in the foreground") },
        )
        return RegisterReferralWork(context, params)
    }

    @Test
    fun theReferralIsRegisteredWithTheBackend() = runBlocking {
        // An account (and its referral code) exists once someone has signed in.
        val login = OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + "accounts/login")
                .post("""{"idToken":"phone:+251911000001","messagingToken":"t"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("account") }
        val accountId = login.get("id").asString
        val code = login.get("referralCode").asString

        assertEquals(ListenableWorker.Result.success(), work(code).doWork())
        assertEquals(ListenableWorker.Result.failure(workDataOf("error" to "referral can't be empty")), work(null).doWork())

        val stat = GlobalContext.get().get<InviteAPIDatasource>().getInviteStatForAccount(accountId)
        assertEquals(1, stat.installedWithReferral)

        // A code nobody holds is refused by the backend, and the work does not pass it off as done.
        val refused = runCatching { work("NOBODY").doWork() }.exceptionOrNull()
        assertTrue(refused is HttpException && refused.code() == 404)
    }
}
