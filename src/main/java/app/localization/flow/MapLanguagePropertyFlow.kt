package app.localization.flow

import app.ephone.libs.analytics.core.domain.models.UserProperty
import d60.TelecomConfigMapper
import app.empty.PropertyUpdateMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import z90.JsonFormat

/**
 * Upstream is typed as FilterNonBlankFlow, so only strings accepted by ValueValidator reach this
 * mapping.
 */
class MapLanguagePropertyFlow(
    private val upstream: FilterNonBlankFlow
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect {
            val json = JsonFormat.Default
            // The single derived element serves both as the property value and as input to
            // TelecomConfigMapper.map.
            val element = androidx.fragment.app.a_2.e(String::class.java, json.serializersModule, json, it)
            collector.emit(
                UserProperty(
                    USER_PROPERTY_KEY_LANGUAGE,
                    element,
                    TelecomConfigMapper.map(element),
                    PropertyUpdateMode.REPLACE,
                    false,
                    false
                )
            )
        }
    }

    companion object {
        private const val USER_PROPERTY_KEY_LANGUAGE = "language"
    }
}
