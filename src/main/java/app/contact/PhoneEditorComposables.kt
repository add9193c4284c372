/*
 * Exposes the phone row's label and red remove icon as composable lambdas.
 */
package app.contact

import androidx.compose.runtime.Composable

val phoneLabelLambda: @Composable () -> Unit = { PhoneLabelComposable() }
val phoneRemoveButtonLambda: @Composable () -> Unit = { PhoneRemoveButtonComposable() }
