/*
 * Declares the "/sms/categories/editThreads" destination under the sms path. The last path segment
 * is written in camel case, and no navigation guard is set.
 */
package routes

import app.ephone.navigation.routes.EditSmsCategoryThreadListPageRouteParam
import navigation.RouteDestination

object EditSmsCategoryThreadListPageRoute {
    val route = RouteDestination<EditSmsCategoryThreadListPageRouteParam>(
        route = "/sms/categories/editThreads",
        name = "EditSmsCategoryThreadListPage",
        paramClass = EditSmsCategoryThreadListPageRouteParam::class,
    )
}
