package app.ephone.libs.analytics.core.annotations

/**
 * What the analytics backend does when a user property already has a value.
 */
enum class UpdateStrategy {
    REPLACE,
}
