package formatting

import transfer.TransferAmount

/**
 * The airtime history's amount text: the amount's number as Double.toString shows it, so 12.5
 * becomes "12.5" (the balance card shows the balance the same way).
 */
object AmountFormatter {
    fun format(amount: TransferAmount): String = amount.value.toString()
}
