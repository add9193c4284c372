/*
 * Reasons an amount string fails validation; each reason is a singleton object.
 */
package vk

sealed class AmountValidationResult {
    object BlankAmount : AmountValidationResult()
    object NotANumberAmount : AmountValidationResult()
    object TooSmallAmount : AmountValidationResult()
    object TooLargeAmount : AmountValidationResult()
}
