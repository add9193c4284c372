/*
 * Supplies each credit item's id as its lazy-list key, ignoring the index.
 */
package app.credit.ui

object KeySelector : Function2<Int, CreditViewModel, Any?> {
    override fun invoke(index: Int, item: CreditViewModel) = item.id
}
