/*
 * Serializable match operators; renaming a constant breaks previously serialized values.
 */
package app.ephone.features.news.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class ConditionMatcher {
    EQUALS,
    NOT_EQUALS,
    GREATER_THAN,
    LESS_THAN,
    GRANTED,
    DENIED
}
