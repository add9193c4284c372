/*
 * Holds one analytics event with its ids, timestamp, info, identity and context, and builds its
 * route from the info's group and name.
 */
package app.analytics.event

import app.ephone.libs.analytics.core.domain.models.Identity

data class Event(
  val id: String,
  val sessionId: String,
  val createdAt: String,
  val info: EventInfo,
  val identity: Identity,
  val context: EventContext,
) {
  /**
   * The "/" check avoids a double slash: group "/" with name "login" gives "/login", and group
   * "/auth" gives "/auth/login".
   */
  val route: String
    get() =
      if (info.group == "/") {
        "/${info.name}"
      } else {
        "${info.group}/${info.name}"
      }
}
