/*
 * Declares the "/selectConversation" destination at the top level rather than under "/sms", named
 * "SmsSelectConversationPage" and typed by SmsSelectConversationPageRouteParam.
 */
package routes

import app.ephone.navigation.routes.SmsSelectConversationPageRouteParam
import navigation.RouteDestination

object SmsSelectConversationPageRoute {
    val route = RouteDestination<SmsSelectConversationPageRouteParam>(
        route = "/selectConversation",
        name = "SmsSelectConversationPage",
        paramClass = SmsSelectConversationPageRouteParam::class,
    )
}
