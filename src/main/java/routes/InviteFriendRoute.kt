/*
 * Declares the guarded "/invite_friend" destination. InviteFriendNavGuard resolves the Koin guard
 * named "InviteFriendNavGuard" on each activation.
 */
package routes

import navigation.RouteDestination

object InviteFriendRoute {
    val route = RouteDestination<InviteFriendRouteParam>(
        route = "/invite_friend",
        name = "InviteFriend",
        navGuard = InviteFriendNavGuard,
        paramClass = InviteFriendRouteParam::class,
    )
}
