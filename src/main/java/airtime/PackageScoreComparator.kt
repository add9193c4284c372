/*
 * Orders packages by balance amount minus price, so dearer packages sort first; criteria must be
 * BalanceResult.Success or the cast throws.
 */
package airtime

import prilezo.TelePackage
import balance.BalanceResult

class PackageScoreComparator(val criteria: BalanceResult) : Comparator<TelePackage> {
    override fun compare(a: TelePackage, b: TelePackage): Int {
        val f1 = (criteria as BalanceResult.Success).amount - a.price
        val f2 = (criteria as BalanceResult.Success).amount - b.price
        return compareValues(f1, f2)
    }
}
