/*
 * Configures a Json builder to skip unknown keys and accept lenient input.
 */
package app.ephone.actions

import kotlinx.serialization.json.JsonBuilder

object JsonSettingsConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(it: JsonBuilder) {
        it.apply {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
