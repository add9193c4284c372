package app.home

import util.CollectionUtils

/** Orders rationale prompts by [RationalePrompt.order]. */
class RationalePromptOrderComparator : Comparator<RationalePrompt> {
  override fun compare(
    o1: RationalePrompt,
    o2: RationalePrompt
  ): Int {
    // This uses the same key as RationalePromptAscComparator and reads only order.
    return CollectionUtils.compare(o1.order, o2.order)
  }
}
