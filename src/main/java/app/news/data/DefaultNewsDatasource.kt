/*
 * Supplies news items from constants in code instead of fetching them, implementing
 * NewsRestAPIDatasource so it can be used wherever that interface is expected. getRemoteNewsItems
 * builds three NewsRemoteModel entries. Each entry ties key-style text strings to a deep-link
 * ActionTree, a display order, an image position, a severity, a dismiss strategy and a show
 * condition. Every condition is a NormalCondition that compares one ConditionProperties value with
 * false using EQUALS. Nothing is read, cached or changed, so every call returns equal data.
 */
package app.news.data

import app.dialog.model.AppOpenFrequency
import app.dialog.model.ImagePosition
import app.dialog.model.MessageSeverity
import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.ConditionMatcher
import app.ephone.features.news.core.domain.models.ConditionProperties
import app.ephone.features.news.core.domain.models.NewsShowCondition
import app.ephone.features.news.infrastructure.datasources.NewsRestAPIDatasource
import app.ephone.features.news.infrastructure.models.NewsRemoteModel

/**
 * Holds no fields, so both methods depend only on the literals written below.
 */
class DefaultNewsDatasource : NewsRestAPIDatasource {
    /**
     * Builds a fresh list on each call and never suspends, despite being a suspend function. The
     * entries carry order values 0, 1 and 3, so an ascending sort by order keeps the list in this
     * sequence.
     */
    override suspend fun getRemoteNewsItems(): List<NewsRemoteModel> {
        // Only the accessibility entry uses a full English sentence as its description, and only
        // its deep link carries a param holding a JSON object with a description field. The other
        // two entries pass key-style strings and an empty {} param. Only the battery entry sets an
        // image.
        return listOf(
            NewsRemoteModel(
                id = "default_call",
                title = "app.dialer.not_default",
                description = "app.dialer.set_default_pitch",
                actionText = "app.dialer.set_default",
                cancelText = "app.dismiss",
                image = null,
                actionTree = ActionTree("https://deeplinks.example/action/default_call?param={}", null, null),
                order = 0,
                style = ImagePosition.IMAGE_ON_LEFT,
                condition = NewsShowCondition.NormalCondition(
                    ConditionProperties.DIALER_DEFAULT,
                    ConditionMatcher.EQUALS,
                    false
                ),
                type = MessageSeverity.NOTICE,
                dismissStrategy = AppOpenFrequency.EveryAppOpen(10)
            ),
            NewsRemoteModel(
                id = "accessibility_required",
                title = "app.accessibility.permission_required",
                description = "EPhone needs accessibility permission to automate running USSD codes for you.",
                actionText = "app.continue",
                cancelText = "app.dismiss",
                image = null,
                actionTree = ActionTree(
                    "https://deeplinks.example/action/enable_accessibility?param={\"description\": \"EPhone requires your approval to use the Accessibility Service API for USSD dialing. This API will only be used for this purpose and your data will be kept safe.\"}",
                    null,
                    null
                ),
                order = 1,
                style = ImagePosition.IMAGE_ON_RIGHT,
                condition = NewsShowCondition.NormalCondition(
                    ConditionProperties.ACCESSIBILITY,
                    ConditionMatcher.EQUALS,
                    false
                ),
                type = MessageSeverity.NOTICE,
                dismissStrategy = AppOpenFrequency.EveryAppOpen(10)
            ),
            NewsRemoteModel(
                id = "ignore_battery_optimization",
                title = "app.battery_optimization.dialog.title",
                description = "app.battery_optimization.dialog.pitch",
                actionText = "app.apply",
                cancelText = "app.dismiss",
                image = "https://img.freepik.com/free-vector/scientists-with-lemon-charging-solar-pannels-wind-turbines-innovative-battery-technology-new-battery-creation-battery-science-project-concept_335657-2121.jpg?w=900&t=st=1675086470~exp=1675087070~hmac=f2b62f2a96c603a418f511c14fb4a632ae6119747b9bfe6cd80e2b92c15fbd26",
                actionTree = ActionTree("https://deeplinks.example/action/ignore_battery_optimization?param={}", null, null),
                order = 3,
                style = ImagePosition.IMAGE_AT_TOP,
                condition = NewsShowCondition.NormalCondition(
                    ConditionProperties.BATTERY_OPTIMIZED,
                    ConditionMatcher.EQUALS,
                    false
                ),
                type = MessageSeverity.NOTICE,
                dismissStrategy = AppOpenFrequency.EveryAppOpen(10)
            )
        )
    }

    /**
     * Returns one id, which matches none of the three ids built by getRemoteNewsItems.
     */
    override suspend fun getInactiveNewsItems(): List<String> {
        return listOf("default_sms")
    }
}
