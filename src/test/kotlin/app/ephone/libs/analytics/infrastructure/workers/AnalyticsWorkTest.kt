package app.ephone.libs.analytics.infrastructure.workers

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import analytics.UserPropertyPublisher
import app.analytics.di.analyticsModule
import app.ephone.libs.analytics.core.domain.models.Identity
import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.libs.analytics.core.domain.services.PublishableUserProperty
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLog
import app.analytics.event.ParamType
import app.db.EventDBModel
import app.db.EventParameterDBModel
import app.db.EventWithParamsDBModel
import backend.EPhoneBackend
import com.jalvelio.ephone.external.database.EPhoneDatabase
import events.TranslationSink
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The analytics upload as the app schedules it (AnalyticsWork, every 15 minutes): the work hands the events cached in
// the app's database to the backend (stand-in) through analyticsModule's publisher, and the cache keeps none it took
// (it drops the ids that the backend answers as stored). The service's user-property batches go to the backend too.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsWorkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = EPhoneBackend.start()
    private val database = Room.inMemoryDatabaseBuilder(app, EPhoneDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        database.close()
        backend.close()
    }

    private fun event(id: String) = EventWithParamsDBModel(
        EventDBModel(
            id, "session", "2026-01-01T00:00:00Z", "TabChanged", "/Home", "UNKNOWN", 1, listOf("home"),
            "device", null, null, null, null, null, null, null, "1", "1.0", "34", "device", "brand", "display",
            "maker", "arm64-v8a", "product", "model", "test", true, "WIFI",
        ),
        listOf(EventParameterDBModel("$id-p", id, "tab", "\"CALLS\"", ParamType.String)),
    )

    @Test
    fun theWorkUploadsTheCachedEventsAndEmptiesTheCache() {
        startKoin {
            androidContext(app)
            modules(analyticsModule, module {
                single<Retrofit> {
                    Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create()).build()
                }
                single<TranslationSink> { database.translationSink() }
            })
        }
        database.translationSink().submit(listOf(event("e1"), event("e2")))

        val result = runBlocking { TestListenableWorkerBuilder<AnalyticsWork>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(emptyList<EventWithParamsDBModel>(), database.translationSink().getCachedValues())

        val identity = Identity("device", null, null, null, null, null)
        runBlocking {
            GlobalContext.get().get<UserPropertyPublisher>()
                .publishUserProperties(listOf(PublishableUserProperty(UserProperty("backup_settings", JsonPrimitive("daily")), identity)))
        }
        // The publisher only logs the backend's answer.
        assertTrue(ShadowLog.getLogsForTag("Acme Analytics:").any { it.msg == "publishUserPropertiesSucceeded" })
    }
}
