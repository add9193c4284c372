package http.client

import kotlinx.serialization.json.JsonBuilder

/**
 * Configure JSON serialization behavior
 */
internal val JsonConfigurer: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    isLenient = true
    prettyPrint = true
}
