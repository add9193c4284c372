/*
 * Orders ChoiceOption values by their label through compareValues, so equal labels compare as
 * zero.
 */
package ussd.ui

import app.ephone.core.models.nodes.ChoiceOption
import java.util.Comparator

class ChoiceLabelComparator<T> : Comparator<ChoiceOption> {
  override fun compare(
    a: ChoiceOption,
    b: ChoiceOption
  ): Int {
    return compareValues(a.label, b.label)
  }
}
