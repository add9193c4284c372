/*
 * Resolves text keys through Firebase Remote Config: each lookup activates the fetched config and
 * reads the key's string. A non-empty value is returned and reported as an analytics user property
 * from a background coroutine; otherwise the caller's default comes back.
 */
package app.analytics

import app.ephone.libs.analytics.core.domain.models.UserProperty
import app.config.defaults.FirebaseService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json
import analytics2.AnalyticsSink
import analytics2.TextResolver

class ABTestServiceImpl(
    private val analyticsService: AnalyticsSink
) : TextResolver {

    private val scope: CoroutineScope by lazy(DefaultScopeProvider)

    override fun translate(key: String, defaultValue: String): String {
        FirebaseService.getRemoteConfig().activate()
        val abTestValue = FirebaseService.getRemoteConfig().getString(key)

        // An empty string counts as no value, so for a key with nothing set remotely nothing is
        // reported and defaultValue is returned.
        return abTestValue
            .takeIf { it.isNotEmpty() }
            ?.also { value ->
                // Reports the served variant as a JSON-encoded user property
                scope.launch {
                    analyticsService.setUserProperty(
                        UserProperty(
                            "abtest_${key}",
                            Json.encodeToJsonElement(value)
                        )
                    )
                }
            }
            ?: defaultValue
    }
}
