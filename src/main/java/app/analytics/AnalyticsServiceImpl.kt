package app.analytics

import android.content.Context
import android.util.Log
import app.analytics.event.Event
import app.analytics.mapping.EventModelMapper
import app.analytics.mapping.EventRequestMapper
import analytics.EventPublisher
import analytics.UserPropertyPublisher
import analytics.UserPropertySource
import analytics2.AnalyticsSink
import analytics2.IdentityProvider
import analytics2.LogEventCommand
import analytics2.SessionIdProvider
import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.libs.analytics.core.domain.services.PublishableUserProperty
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import t80.n_2
import app.sorting.r0_2

class AnalyticsServiceImpl(
    private val context: Context,
    private val eventContextProviderPort: UserPropertySource,
    private val eventRepository: EventPublisher,
    private val userPropertyRepository: UserPropertyPublisher,
    private val identityProvider: IdentityProvider,
    private val sessionManager: SessionIdProvider,
    private val mapper: EventRequestMapper,
    private val mapperAPI: EventModelMapper
) : AnalyticsSink {

    private val eventBuffer by lazy { d80.a_2<Event>() }
    private val userPropertyBuffer by lazy { d80.a_2<PublishableUserProperty>() }

    private val scope by lazy { CoroutineScope(Dispatchers.Default) }

    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }
    private val amplitude by lazy { vo.a_2.a() }

    private val sessionStore by lazy { vv.e_2.a() }

    init {
        // Events are collected for 30 seconds and only non-empty batches are sent
        w70.e_2(eventBuffer.d(30L, TimeUnit.SECONDS), q70.e_2<List<Event>> { it.isNotEmpty() })
            .a(u70.c_2(q70.c_2<List<Event>> {
                scope.launch { eventRepository.trackEvents(it) }
            }))

        // User properties are collected for 20 seconds
        userPropertyBuffer.d(20L, TimeUnit.SECONDS)
            .a(u70.c_2(q70.c_2<List<PublishableUserProperty>> {
                // Unlike the event batches, there is no non-empty check here.
                scope.launch { publishUserProperties(it) }
            }))
    }

    /**
     * Each property is only buffered here and goes out with the next 20-second batch.
     */
    override suspend fun trackEvents(properties: ArrayList<UserProperty>) {
        properties.forEach { property -> setUserProperty(property) }
    }

    override suspend fun setUserProperty(property: UserProperty) {
        Log.d("Nimbus Analytics: ", "setUserProperty: $property")
        val identity = identityProvider.getIdentity()
        val publishableUserProperty = PublishableUserProperty(property, identity)
        userPropertyBuffer.e(publishableUserProperty)
    }

    override suspend fun logEvent(cmd: LogEventCommand) {
        withContext(Dispatchers.Default) {
            Log.d("Nimbus Analytics: ", "logEvent: ${cmd.eventInfo}")
            val sessionId = sessionManager.getSessionId()
            // Each call gets a fresh id and an ISO-8601 timestamp from the system clock.
            val eventId = UUID.randomUUID().toString()
            val createdAt = Clock.System.now().toString()
            val eventInfo = cmd.eventInfo
            val identity = identityProvider.getIdentity()
            val context = eventContextProviderPort.getUserProperties()

            val event = Event(
                id = eventId,
                sessionId = sessionId,
                createdAt = createdAt,
                eventInfo = eventInfo,
                identity = identity,
                context = context
            )

            // Backend events wait in the 30-second buffer, while Firebase and Amplitude are called
            // right away.
            if (cmd.logToBackend) {
                eventBuffer.e(event)
            }

            if (cmd.logToFirebase) {
                withContext(Dispatchers.IO) {
                    FirebaseLogCoroutine(event, this@AnalyticsServiceImpl, cmd.firebaseEventName)
                }
            }

            if (cmd.logToAmplitude) {
                withContext(Dispatchers.IO) {
                    AmplitudeLogCoroutine(this@AnalyticsServiceImpl, event)
                }
            }

            // Runs for every event, whatever the destination flags say.
            withContext(Dispatchers.Default) {
                CrashlyticsLogCoroutine(event, this@AnalyticsServiceImpl, sessionId)
            }
        }
    }

    private suspend fun publishUserProperties(userProperties: List<PublishableUserProperty>) {
        // Taken from Koin's global container, so Koin must be started with a Context definition
        // before the first batch; this lookup sits outside the per-property try.
        val context = GlobalContext.get().get<Context>()
        userProperties.forEach {
            // A failure on one property is recorded and skipped, so the rest of the batch is still
            // sent; a throw in the Amplitude part also skips Firebase for that property.
            try {
                val userProperty = it.property
                val identify = r0_2()
                // Branches on the enum's ordinal, so adding or reordering values of the property
                // type changes which branch each one takes.
                when (userProperty.type.ordinal) {
                    0 -> identify.a(userProperty.key, userProperty.valueAsString())
                    1 -> identify.a(userProperty.key, userProperty.valueAsInt())
                    2 -> identify.a(userProperty.key, userProperty.valueAsBoolean().toString())
                    3 -> identify.a(userProperty.key, userProperty.valueAsFloat())
                    4 -> identify.a(userProperty.key, userProperty.valueAsLong())
                    5 -> identify.a(userProperty.key, n_2.c0(userProperty.valueAsStringArray()))
                    // This type is not added to the identify call
                    12 -> {}
                    else -> {
                        try {
                            identify.a(userProperty.key, ea0.b_2(Json.encodeToString(userProperty.value)))
                        } catch (e: Exception) {
                            // A value that cannot be serialized is left out
                        }
                    }
                }

                // Amplitude
                val operations = identify.m as ea0.b_2
                if (operations.k() != 0 && amplitude.c("identify()")) {
                    amplitude.e("\$identify", null, operations, System.currentTimeMillis())
                }

                // Firebase
                if (!it.property.skipFirebase) {
                    // Firebase always receives the value's toString(), whatever branch the type
                    // took, including type 12 and values left out of the identify call.
                    FirebaseAnalytics.getInstance(context)
                        .setUserProperty(it.property.key, it.property.value.toString())
                }
            } catch (e: Exception) {
                sessionStore.b(e)
                e.printStackTrace()
            }
        }

        // Runs for the whole batch, including properties that failed above.
        userPropertyRepository.publishUserProperties(userProperties)
    }
}
