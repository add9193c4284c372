package app.home

/**
 * Common type of the rationale prompts.
 *
 * [order] determines the order that the rationale prompts
 * should appear at.
 */
interface RationalePrompt {
  /**
   * The only field that the two rationale prompt comparators read.
   */
  val order: Int
}
