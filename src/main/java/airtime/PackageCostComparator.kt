/*
 * Orders packages by the postpaid credit left after each price, so dearer packages sort first;
 * criteria must be BalanceResult.SuccessPostpaid or the cast throws.
 */
package airtime

import prilezo.TelePackage
import balance.BalanceResult

class PackageCostComparator(val criteria: BalanceResult) : Comparator<TelePackage> {
    override fun compare(a: TelePackage, b: TelePackage): Int {
        val f1 = (criteria as BalanceResult.SuccessPostpaid).availableCreditAmount - a.price
        val f2 =
            (criteria as BalanceResult.SuccessPostpaid).availableCreditAmount - b.price
        return compareValues(f1, f2)
    }
}
