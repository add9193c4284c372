/*
 * Declares a field-less RouteParam singleton used as InviteFriendRoute's parameter class.
 */
package routes

import app.ephone.navigation.models.RouteParam

object InviteFriendRouteParam : RouteParam()
