/*
 * Orders Credit entities by their order value, smallest first, via compareValues.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.domain.entities.Credit

internal class CreditOrderComparator : Comparator<Credit> {

  override fun compare(a: Credit, b: Credit): Int = compareValues(a.order, b.order)
}
