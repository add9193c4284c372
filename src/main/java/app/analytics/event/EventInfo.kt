/*
 * Names an event by group and name, and carries its trigger, priority, tags and params.
 */
package app.analytics.event

data class EventInfo(
  val name: String,
  val group: String,
  val trigger: String,
  val priority: Int,
  val tags: List<String> = emptyList(),
  val params: List<EventParam> = emptyList(),
) {
  /**
   * Copies the info with only the name replaced.
   */
  fun withName(name: String) =
    this.copy(
      name = name,
    )

  override fun toString(): String {
    // For example, prints "/auth/login  | params=[]  | tags=[]".
    return "$group/$name  | params=$params  | tags=$tags"
  }
}
