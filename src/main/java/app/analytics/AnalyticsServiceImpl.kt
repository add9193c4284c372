/*
 * Builds analytics events from log commands and routes them to the event publisher, Firebase,
 * Amplitude and Crashlytics, and batches user properties out to Amplitude, Firebase and the user
 * property publisher. Each event gets a session id, a random id, a timestamp, the current identity
 * and the current user properties. Events meant for the publisher and all user properties pass
 * through Rx subjects that init subscribes with time-window buffers, and coroutines launched on a
 * shared scope drain each window. The helper log classes receive this instance and reach the
 * Firebase, Amplitude and Crashlytics clients through its internal members.
 */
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
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject

class AnalyticsServiceImpl(
    private val context: Context,
    private val eventContextProviderPort: UserPropertySource,
    private val eventRepository: EventPublisher,
    private val userPropertyRepository: UserPropertyPublisher,
    private val identityProvider: IdentityProvider,
    private val sessionManager: SessionIdProvider,
    internal val mapper: EventRequestMapper,
    internal val mapperApi: EventModelMapper
) : AnalyticsSink {

    /**
     * A PublishSubject hands items only to subscribers present at emission, and init subscribes
     * both subjects during construction, before any item can be emitted.
     */
    private val eventBuffer by lazy { PublishSubject.create<Event>() }
    private val userPropertyBuffer by lazy { PublishSubject.create<PublishableUserProperty>() }

    /**
     * Work launched here is detached from the caller, so setUserProperty and the event-buffer path
     * return without waiting for delivery.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Default) }

    /**
     * Unlike the delegated fields, this holds the Lazy object itself, so users must read .value to
     * get the client.
     */
    internal val firebaseAnalytics = lazy { FirebaseAnalytics.getInstance(context) }
    private val amplitude by lazy { Amplitude.getInstance() }

    private val sessionStore by lazy { FirebaseCrashlytics.getInstance() }

    internal fun getAmplitudeClient() = amplitude

    internal fun getSessionStore() = sessionStore

    init {
        // Events are collected for 30 seconds and only non-empty batches are sent
        eventBuffer.buffer(30L, TimeUnit.SECONDS).filter { it.isNotEmpty() }
            .subscribe {
                // Each window yields one list, so the publisher receives at most one batch per 30
                // seconds.
                scope.launch { eventRepository.publishEvents(it) }
            }

        // User properties are collected for 20 seconds
        userPropertyBuffer.buffer(20L, TimeUnit.SECONDS)
            .subscribe {
                // Windows are not filtered here, so an empty list still reaches
                // publishUserProperties and is forwarded to the repository.
                scope.launch { publishUserProperties(it) }
            }
    }

    /**
     * Properties are queued one by one in list order; an empty list queues nothing.
     */
    override suspend fun trackEvents(properties: ArrayList<UserProperty>) {
        properties.forEach { property -> setUserProperty(property) }
    }

    override suspend fun setUserProperty(property: UserProperty) {
        Log.d("Nimbus Analytics: ", "setUserProperty: $property")
        // The identity is captured when the property is set, not when its window is flushed.
        val identity = identityProvider.getIdentity()
        val publishableUserProperty = PublishableUserProperty(property, identity)
        userPropertyBuffer.onNext(publishableUserProperty)
    }

    override suspend fun logEvent(cmd: LogEventCommand) {
        withContext(Dispatchers.Default) {
            Log.d("Nimbus Analytics: ", "logEvent: ${cmd.eventInfo}")
            val sessionId = sessionManager.getSessionId()
            // A fresh UUID per call makes two identical commands yield distinct events.
            val eventId = UUID.randomUUID().toString()
            // Instant.toString gives ISO-8601 text, e.g. 2020-01-01T00:00:00Z.
            val createdAt = Clock.System.now().toString()
            val eventInfo = cmd.eventInfo
            val identity = identityProvider.getIdentity()
            val context = eventContextProviderPort.getUserProperties()

            val event = Event(
                id = eventId,
                sessionId = sessionId,
                createdAt = createdAt,
                info = eventInfo,
                identity = identity,
                context = context
            )

            // The flags are independent, so one command can reach several sinks or none of the
            // three.
            if (cmd.logToEPhone) {
                eventBuffer.onNext(event)
            }

            if (cmd.logToFirebase) {
                // The sinks run in sequence, so logEvent waits for Firebase, then Amplitude, then
                // Crashlytics.
                withContext(Dispatchers.IO) {
                    FirebaseLogCoroutine(event, this@AnalyticsServiceImpl, cmd.firebaseEventName)()
                }
            }

            if (cmd.logToAmplitude) {
                withContext(Dispatchers.IO) {
                    AmplitudeLogCoroutine(this@AnalyticsServiceImpl, event)()
                }
            }

            withContext(Dispatchers.Default) {
                // No flag guards this call, so it runs for every event.
                CrashlyticsLogCoroutine(event, this@AnalyticsServiceImpl, sessionId)()
            }
        }
    }

    private suspend fun publishUserProperties(userProperties: List<PublishableUserProperty>) {
        // GlobalContext.get() throws if Koin is not started, and this call sits outside the
        // per-property try.
        val context = GlobalContext.get().get<Context>()
        userProperties.forEach {
            try {
                val userProperty = it.property
                val identify = Identify()
                // Branches follow the enum's declaration position, so reordering its constants
                // changes which branch runs; branch 2 sends a boolean as text, true becoming
                // "true".
                when (userProperty.type.ordinal) {
                    0 -> identify.set(userProperty.key, userProperty.valueAsString())
                    1 -> identify.set(userProperty.key, userProperty.valueAsInt())
                    2 -> identify.set(userProperty.key, userProperty.valueAsBoolean().toString())
                    3 -> identify.set(userProperty.key, userProperty.valueAsFloat())
                    4 -> identify.set(userProperty.key, userProperty.valueAsLong())
                    5 -> identify.set(userProperty.key, userProperty.valueAsStringArray())
                    // This type is not added to the identify call
                    12 -> {}
                    else -> {
                        try {
                            // The value is encoded to JSON text and parsed back as an object, so a
                            // value that encodes to an array or primitive throws and is dropped by
                            // the inner catch.
                            identify.set(userProperty.key, JSONObject(Json.encodeToString(userProperty.value)))
                        } catch (e: Exception) {
                            // A value that cannot be serialized is left out
                        }
                    }
                }

                // Amplitude
                amplitude.identify(identify)

                // Firebase
                if (!it.property.skipFirebase) {
                    // Firebase gets value.toString() for every type, including the one left out of
                    // the identify call.
                    FirebaseAnalytics.getInstance(context)
                        .setUserProperty(it.property.key, it.property.value.toString())
                }
            } catch (e: Exception) {
                // A failing property is recorded and the loop moves on to the next one.
                sessionStore.recordException(e)
                e.printStackTrace()
            }
        }

        // The whole batch is forwarded, including properties that failed above.
        userPropertyRepository.publishUserProperties(userProperties)
    }
}
