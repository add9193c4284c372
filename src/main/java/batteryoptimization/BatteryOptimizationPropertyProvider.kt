/*
 * Turns the battery-optimization store's state into analytics user properties: the store is
 * resolved through Koin, debounced, reduced to its ignored flag, deduplicated, filtered and
 * JSON-encoded under one key.
 */
package batteryoptimization

import analytics.StateFlowSource
import app.ephone.libs.analytics.core.domain.models.UserProperty
import navigation2.KoinContextHolder
import app.empty.NullHandling
import app.empty.isEmptyDeep
import propertytypes.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Each getStateFlow call builds a new flow rather than sharing one.
 */
object BatteryOptimizationPropertyProvider : StateFlowSource {

    // region Configs

    const val KEY_BATTERY_OPTIMIZE_IGNORED: String = "battery_optimize_ignored"

    // endregion Configs

    override fun getStateFlow(): Flow<UserProperty> {
        // Koin must be started before this call; a null holder makes error throw
        // IllegalStateException.
        val koinApplication = KoinContextHolder.koinApplication
            ?: error("KoinApplication has not been started")
        // The store is looked up on every call rather than cached in this object.
        val store = koinApplication.koin.get<BatteryOptimizationStore>()

        // The merge wraps a single flow; debounce emits only after 5000 ms of quiet, so three
        // updates within two seconds yield only the last, and only values for which isEmptyDeep
        // returns true get through.
        return merge(
            *arrayOf<Flow<UserProperty>>(
                (
                    store.getStateFlow().debounce(5000L)
                        .map { state ->
                            state.batteryOptimizationIgnored.get()
                        }
                ).distinctUntilChanged()
                    .filter { value ->
                        value.isEmptyDeep()
                    }
                    .map { value ->
                        val element = Json.encodeToJsonElement(value)
                        // The same JSON element is passed both raw and through mapValue.
                        UserProperty(
                            KEY_BATTERY_OPTIMIZE_IGNORED,
                            element,
                            element.mapValue(),
                            NullHandling.REPLACE,
                            false,
                            false,
                        )
                    }
            )
        )
    }

}
