/*
 * Sorts rationale prompts by descending order value by swapping the arguments to compareValues.
 */
package app.home


/** Orders rationale prompts by [RationalePrompt.order]. */
class RationalePromptDescComparator : Comparator<RationalePrompt> {
  override fun compare(
    o1: RationalePrompt,
    o2: RationalePrompt
  ): Int {
    return compareValues(o2.order, o1.order)
  }
}
