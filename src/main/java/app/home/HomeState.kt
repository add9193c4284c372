package app.home

import redux.State

/**
 * The state of the home surface.
 */
data class HomeState(
  val currentTab: HomeTab = HomeTab.RECENT,

  /**
   * Set of rationale prompts.
   */
  val rationalePrompts: Set<RationalePrompt> = emptySet()
) : State
