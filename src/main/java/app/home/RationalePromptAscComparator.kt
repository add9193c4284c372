/*
 * Sorts rationale prompts by ascending order value; equal orders compare as zero.
 */
package app.home


/** Orders rationale prompts by [RationalePrompt.order]. */
class RationalePromptAscComparator : Comparator<RationalePrompt> {
  override fun compare(
    o1: RationalePrompt,
    o2: RationalePrompt
  ): Int {
    return compareValues(o1.order, o2.order)
  }
}
