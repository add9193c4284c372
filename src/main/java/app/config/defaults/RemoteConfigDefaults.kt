@file:JvmName("RemoteConfigDefaults")

package app.config.defaults

/**
 * Lazily built map of default remote config values.
 *
 * @see DefaultValues for the specific values.
 */
@JvmField
val defaults: Lazy<Map<String, Any>> = lazy(DefaultValues)
