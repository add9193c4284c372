/*
 * Wraps each theme name from a ThemeNameFlow into a "theme" user property with the replace
 * strategy, by handing the source a collector that builds the property and forwards it downstream.
 */
package el

import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.ephone.libs.analytics.core.annotations.UpdateStrategy
import datatype.toType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeUserPropertyFlow(private val source: ThemeNameFlow) : Flow<UserProperty> {
  override suspend fun collect(collector: FlowCollector<UserProperty>) {
    source.collect(ThemeUserPropertyCollector(collector))
  }

  class ThemeUserPropertyCollector(private val collector: FlowCollector<UserProperty>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
      // The name is encoded as a JSON string element, which is stored as the value and passed to
      // toType for the property's type.
      val jsonValue = Json.encodeToJsonElement(value)
      val property = UserProperty(
        "theme",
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
