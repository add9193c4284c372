/*
 * Wraps each string from a ValidThemeNameFlow into an "accent_color" user property with the
 * replace strategy, by handing the source a collector that builds the property and forwards it
 * downstream.
 */
package el

import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.libs.analytics.core.annotations.UpdateStrategy
import datatype.toType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccentColorPropertyFlow(private val source: ValidThemeNameFlow) : Flow<UserProperty> {
  override suspend fun collect(collector: FlowCollector<UserProperty>) {
    source.collect(AccentColorPropertyCollector(collector))
  }

  class AccentColorPropertyCollector(private val collector: FlowCollector<UserProperty>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
      // The string is encoded as a JSON string element, which is stored as the value and also
      // passed to toType for the property's type.
      val jsonValue = Json.encodeToJsonElement(value)
      val property = UserProperty(
        "accent_color",
        jsonValue,
        jsonValue.toType(),
        UpdateStrategy.REPLACE,
        false,
        false,
      )
      collector.emit(property)
    }
  }
}
