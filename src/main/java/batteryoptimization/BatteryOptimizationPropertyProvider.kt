package batteryoptimization

import analytics.StateFlowSource
import app.ephone.libs.analytics.core.domain.models.UserProperty
import navigation2.KoinContextHolder
import app.empty.NullHandling
import empty.isEmptyDeep
import flow.collect.ActionFlow
import jsontypes.toKMPType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.i0_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Single shared instance, so the key constant is read from one place.
 */
object BatteryOptimizationPropertyProvider : StateFlowSource {

    // region Configs

    const val KEY_BATTERY_OPTIMIZE_IGNORED: String = "battery_optimize_ignored"

    // endregion Configs

    override fun getStateFlow(): ActionFlow<UserProperty> {
        // Throws IllegalStateException when Koin has not been started, so this must only be called
        // after Koin startup.
        val koinApplication = KoinContextHolder.koinApplication
            ?: error("KoinApplication has not been started")
        // The service is looked up on every call rather than cached in this object.
        val analyticsService = koinApplication.koin.get<AnalyticsServiceImpl>()

        return i0_2.c0(
            arrayOf<Flow<UserProperty>>(
                i0_2.D(
                    i0_2.B(analyticsService.observeState(), 5000L)
                        .map { state ->
                            state.batteryOptimizationIgnored.get()
                        }
                )
                    .filter { value ->
                        value.isEmptyDeep()
                    }
                    .map { value ->
                        val element = Json.encodeToJsonElement(value)
                        // The type comes from the same encoded element as the value, so the two
                        // always match.
                        UserProperty(
                            KEY_BATTERY_OPTIMIZE_IGNORED,
                            element,
                            element.toKMPType(),
                            NullHandling.REPLACE,
                            false,
                            false,
                        )
                    }
            )
        )
    }

}
