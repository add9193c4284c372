/*
 * Serializable property keys, stored by constant name, so renaming or removing one breaks
 * decoding.
 */
package app.ephone.features.news.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class ConditionProperties {
    LOGGED_IN,
    SMS_DEFAULT,
    DIALER_DEFAULT,
    BATTERY_OPTIMIZED,
    PERMISSION,
    ACCESSIBILITY
}
