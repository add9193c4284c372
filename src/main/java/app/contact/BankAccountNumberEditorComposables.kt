/*
 * Holds the bank account row's label and remove icon as reusable top-level composable lambdas.
 */
package app.contact

import androidx.compose.runtime.Composable

val bankAccountNumberLambda: @Composable () -> Unit = { BankAccountNumberLabelComposable() }
val bankAccountRemoveButtonLambda: @Composable () -> Unit = { BankAccountRemoveButtonComposable() }
