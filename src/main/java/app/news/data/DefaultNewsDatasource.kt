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
 * Serves a fixed, in-app list of news items through the same interface as the remote source, so no
 * network call is made.
 */
class DefaultNewsDatasource : NewsRestAPIDatasource {
    override fun getRemoteNewsItems(): List<NewsRemoteModel> {
        // Every item uses an EQUALS false condition, so each is meant for while its property is
        // still false. The titles and button texts are keys, while the accessibility message is
        // literal text. Priorities are 0, 1 and 3.
        return listOf(
            NewsRemoteModel(
                itemId = "default_call",
                title = "app.dialer.not_default",
                message = "app.dialer.set_default_pitch",
                primaryActionText = "app.dialer.set_default",
                secondaryActionText = "app.dismiss",
                imageUrl = null,
                primaryAction = ActionTree("https://actions.example/action/default_call?param={}", null, null),
                priority = 0,
                position = ImagePosition.IMAGE_ON_LEFT,
                showCondition = NewsShowCondition.NormalCondition(
                    ConditionProperties.DIALER_DEFAULT,
                    ConditionMatcher.EQUALS,
                    false
                ),
                severity = MessageSeverity.NOTICE,
                appOpenFrequencyType = AppOpenFrequency.EveryAppOpen(10)
            ),
            NewsRemoteModel(
                itemId = "accessibility_required",
                title = "app.accessibility.permission_required",
                message = "EPhone needs accessibility permission to automate running USSD codes for you.",
                primaryActionText = "app.continue",
                secondaryActionText = "app.dismiss",
                imageUrl = null,
                primaryAction = ActionTree(
                    "https://actions.example/action/enable_accessibility?param={\"description\": \"EPhone requires your approval to use the Accessibility Service API for USSD dialing. This API will only be used for this purpose and your data will be kept safe.\"}",
                    null,
                    null
                ),
                priority = 1,
                position = ImagePosition.IMAGE_ON_RIGHT,
                showCondition = NewsShowCondition.NormalCondition(
                    ConditionProperties.ACCESSIBILITY,
                    ConditionMatcher.EQUALS,
                    false
                ),
                severity = MessageSeverity.NOTICE,
                appOpenFrequencyType = AppOpenFrequency.EveryAppOpen(10)
            ),
            NewsRemoteModel(
                itemId = "ignore_battery_optimization",
                title = "app.battery_optimization.dialog.title",
                message = "app.battery_optimization.dialog.pitch",
                primaryActionText = "app.apply",
                secondaryActionText = "app.dismiss",
                imageUrl = "https://img.freepik.com/free-vector/scientists-with-lemon-charging-solar-pannels-wind-turbines-innovative-battery-technology-new-battery-creation-battery-science-project-concept_335657-2121.jpg?w=900&t=st=1675086470~exp=1675087070~hmac=f2b62f2a96c603a418f511c14fb4a632ae6119747b9bfe6cd80e2b92c15fbd26",
                primaryAction = ActionTree("https://actions.example/action/ignore_battery_optimization?param={}", null, null),
                priority = 3,
                position = ImagePosition.IMAGE_AT_TOP,
                showCondition = NewsShowCondition.NormalCondition(
                    ConditionProperties.BATTERY_OPTIMIZED,
                    ConditionMatcher.EQUALS,
                    false
                ),
                severity = MessageSeverity.NOTICE,
                appOpenFrequencyType = AppOpenFrequency.EveryAppOpen(10)
            )
        )
    }

    /**
     * Reported as inactive by item id. "default_sms" is not one of the items returned above.
     */
    override fun getInactiveNewsItems(): List<String> {
        return listOf("default_sms")
    }
}
