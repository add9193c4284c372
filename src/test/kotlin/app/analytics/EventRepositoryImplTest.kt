package app.analytics

import android.app.Application
import app.analytics.event.ParamType
import app.analytics.event.ValidationError
import app.analytics.mapping.EventModelMapper
import app.analytics.mapping.EventRequestMapper
import app.db.EventDBModel
import app.db.EventParameterDBModel
import app.db.EventWithParamsDBModel
import app.ephone.libs.analytics.infrastructure.datasources.apiDatasources.AnalyticsRestAPIDatasource
import app.ephone.libs.analytics.infrastructure.models.apiModels.EventAPIModel
import events.TranslationSink
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRepositoryImplTest {
    private fun event(id: String) = EventWithParamsDBModel(
        EventDBModel(
            id, "session", "2026-01-01T00:00:00Z", "TabChanged", "/Home", "UNKNOWN", 1, listOf("home"),
            "device", null, null, null, null, null, null, null, "1", "1.0", "34", "device", "brand", "display",
            "maker", "arm64-v8a", "product", "model", "test", true, "WIFI",
        ),
        listOf(EventParameterDBModel("$id-p", id, "tab", "\"CALLS\"", ParamType.String)),
    )

    private val cache = mutableListOf(event("e1"), event("e2"))

    private val sink = object : TranslationSink {
        override fun onKeys(events: ArrayList<EventDBModel>) {}
        override fun onValues(eventParams: ArrayList<EventParameterDBModel>) {}
        override fun getCachedValues(): ArrayList<EventWithParamsDBModel> = ArrayList(cache)
        override fun removeKeys(keys: List<String>) { cache.removeAll { it.event.id in keys } }
        override fun submit(keys: List<EventWithParamsDBModel>) { cache += keys }
    }

    private val sent = mutableListOf<EventAPIModel>()
    private var failing = false

    private val api = object : AnalyticsRestAPIDatasource {
        override suspend fun publishEvents(events: List<EventAPIModel>): List<String> {
            if (failing) throw java.io.IOException("offline")
            sent += events
            // The backend takes only the first event of this batch.
            return listOf(events.first().id)
        }
        override suspend fun publishUserProperties(userProperties: List<app.ephone.libs.analytics.infrastructure.models.apiModels.UserPropertyAPIModel>) {}
        override suspend fun saveDeviceInfo(deviceInfo: app.ephone.libs.analytics.core.domain.models.DeviceInfo): String = ""
    }

    @Test
    fun theUploadSendsTheCacheAndKeepsWhatTheBackendDidNotTake() = runBlocking {
        val repository = EventRepositoryImpl(sink, api, EventRequestMapper(), EventModelMapper())

        assertEquals(Result.Success(Unit), repository.trackEvent())
        assertEquals(listOf("e1", "e2"), sent.map { it.id })
        assertEquals("CALLS", sent.first().params.single().value.toString().trim('"'))
        assertEquals(listOf("e2"), cache.map { it.event.id })

        failing = true
        val failed = repository.trackEvent()
        assertTrue(failed is Result.Failure && failed.error is ValidationError.Unknown)
        assertEquals(listOf("e2"), cache.map { it.event.id })
    }
}
