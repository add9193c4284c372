package app.home

/**
 * The tabs that appear on the Home screen.
 */
enum class HomeTab {
  /**
   * A new value needs a branch in AnalyticsEventCollector's when, or it won't compile.
   */
  RECENT,
  CONTACTS,
  MESSAGES
}
