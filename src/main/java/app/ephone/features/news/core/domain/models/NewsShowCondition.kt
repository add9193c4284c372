/*
 * Models a condition tree for showing news: Or and And nodes hold nested conditions, and each
 * NormalCondition leaf pairs a property and a matcher with a value.
 */
package app.ephone.features.news.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface NewsShowCondition {
    @Serializable
    data class OrCondition(val conditions: List<NewsShowCondition>): NewsShowCondition

    @Serializable
    data class AndCondition(val conditions: List<NewsShowCondition>): NewsShowCondition

    data class NormalCondition(
        val property: ConditionProperties,
        val matcher: ConditionMatcher,
        val value: Any
    ): NewsShowCondition
}
