/*
 * Drops app events whose names are marked deprecated in fetched app settings. loadDeprecatedEvents
 * parses the settings JSON into a set of event names and a list of events with deprecated
 * parameters. filterDeprecatedEvents then removes, in place, each event whose name is in that set,
 * but only while enabled is true. Both methods pass caught throwables to
 * CrashShield.handleThrowable and return early when CrashShield.shouldSkip is true.
 */
package app.analytics.events

import bq.AppInfo
import cq.AppEvent
import ea0.JSONArray
import ea0.JsonObject
import pq.DeprecatedParamsParser
import pq.FetchedAppSettings
import pq.FetchedAppSettingsManager
import uq.CrashShield

internal object DeprecatedEventFilter {
    private val deprecatedEvents = ArrayList<DeprecatedEvent>()
    /**
     * Holds names whose settings entry has an is_deprecated_event key; loads add to it without
     * clearing, so names from earlier loads stay.
     */
    private val deprecatedEventNames: MutableSet<String> = HashSet<String>()

    @JvmField
    var enabled = false

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShield.shouldSkip(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // The iterator's remove is used so the list can shrink while it is walked; calling
            // events.remove inside a for-each loop would throw ConcurrentModificationException.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEventNames.contains(event.eventName)) {
                    iter.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(DeprecatedEventFilter::class.java, t)
        }
    }

    /**
     * Synchronized so two loads cannot interleave clearing and refilling the shared collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.shouldSkip(this)) {
            return
        }
        try {
            val appId: String = AppInfo.getApplicationId()
            val settings: FetchedAppSettings =
                FetchedAppSettingsManager.getSettings(appId, false) ?: return
            val data: String = settings.deprecatedEventsJson ?: return
            if (data.isEmpty()) {
                return
            }
            val deprecatedParamsJson = JsonObject(data)
            deprecatedEvents.clear()
            val keys = deprecatedParamsJson.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                // For example, {"a":{"is_deprecated_event":true},"b":{"deprecated_param":[...]}}
                // puts a in the name set and b in the list; only the key's presence counts, not
                // its value.
                val eventJson = deprecatedParamsJson.getJSONObject(eventName)
                if (eventJson.has("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                    continue
                }
                val deprecatedParamJson: JSONArray? = eventJson.optJSONArray("deprecated_param")
                val deprecatedParams = ArrayList<String>()
                // Starts with an empty parameter list, which stays empty when deprecated_param is
                // absent.
                val deprecatedEvent = DeprecatedEvent(eventName, deprecatedParams)
                if (deprecatedParamJson != null) {
                    deprecatedEvent.params = DeprecatedParamsParser.parse(deprecatedParamJson)
                }
                deprecatedEvents.add(deprecatedEvent)
            }
        } catch (e: Exception) {
            // malformed settings are ignored
        } catch (t: Throwable) {
            // Reached only by throwables that are not Exceptions, since those are caught first;
            // entries added before a failure are kept.
            CrashShield.handleThrowable(this, t)
        }
    }


    class DeprecatedEvent(val name: String, params: ArrayList<String>) {
        var params: List<String> = params
    }
}
