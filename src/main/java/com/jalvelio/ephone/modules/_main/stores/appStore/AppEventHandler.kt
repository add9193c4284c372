/*
 * Middleware that reacts to two app events and ignores the rest. AppStarted writes one named event
 * to the event logger. SetupUserProperties builds a list of user properties and passes it to the
 * AnalyticsSink. The list holds the version, installer, build type and Android device id, plus the
 * tracking client's device and user ids when they are present. Dependencies come from Koin, so
 * Koin must be started before this object is first touched. The old and new states are cast but
 * not otherwise used.
 */
package com.jalvelio.ephone.modules._main.stores.appStore

import analytics2.AnalyticsSink
import android.content.Context
import android.provider.Settings
import app.ephone.libs.analytics.core.domain.models.UserProperty
import com.facebook.appevents.AppEventsLogger as EventLogger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Event
import redux.Middleware
import redux.State
import app.startup.ActivityState
import com.amplitude.api.Amplitude as TrackingClient

object AppEventHandler : Middleware<State, Event>, KoinComponent {
    /**
     * Resolved once, when the object is first initialized, and never looked up again after that.
     */
    val analytics: EventLogger = get()

    /**
     * Expects only AppEvents and ActivityState values; the casts throw ClassCastException for any
     * other type.
     */
    override suspend fun onEvent(dispatch: (Event) -> Unit, event: Event, oldState: State, newState: State) {
        val action = event as AppEvents
        val prevState = oldState as ActivityState
        val currentState = newState as ActivityState

        if (action == AppEvents.AppStarted) {
            // Logging is skipped while the logger is flagged as crashing, and throwables from
            // logging go to the SDK's crash shield instead of propagating out of the middleware
            // (both inside AppEventsLogger.logEvent).
            analytics.logEvent("AppStarted")
        } else if (action == AppEvents.SetupUserProperties) {
            // The sink and Context are resolved on each SetupUserProperties event rather than
            // cached in fields.
            val sink = get<AnalyticsSink>()
            val context = get<Context>()
            // The version code, version name and build type are fixed literals, not values read
            // from the package at runtime. The installer and Android id may be null, in which case
            // they are encoded as JSON null.
            val userProperties = mutableListOf(
                UserProperty(
                    key = "app_version_code", value = Json.encodeToJsonElement(
                        120
                    )
                ),
                UserProperty(
                    key = "app_version_name", value = Json.encodeToJsonElement(
                        "3.1"
                    )
                ),
                UserProperty(
                    key = "app_installer", value = Json.encodeToJsonElement(
                        context.packageManager.getInstallerPackageName(context.packageName)
                    )
                ),
                UserProperty(
                    key = "app_build_type", value = Json.encodeToJsonElement(
                        "release"
                    )
                ),
                UserProperty(
                    key = "ephone_device_id", value = Json.encodeToJsonElement(
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    )
                ),
            )

            // The tracking client's ids are added only when they are non-null, so the list holds
            // five, six or seven entries.
            if (TrackingClient.getInstance().deviceId != null) {
                userProperties.add(
                    UserProperty(
                        key = "amplitude_device_id",
                        value = Json.encodeToJsonElement(
                            TrackingClient.getInstance().deviceId ?: ""
                        )
                    )
                )
            }

            if (TrackingClient.getInstance().userId != null) {
                userProperties.add(
                    UserProperty(
                        key = "amplitude_user_id",
                        value = Json.encodeToJsonElement(
                            TrackingClient.getInstance().userId ?: ""
                        )
                    )
                )
            }

            // Copies the list into a new ArrayList before handing it to the sink.
            sink.trackEvents(ArrayList(userProperties))
        }
    }
}
