/*
 * Keeps the phonetic name heading and its first, middle and last name labels as composable
 * lambdas.
 */
package app.contact

import androidx.compose.runtime.Composable

/**
 * Each value is created once at top level, so callers pass the same instance every time, and it
 * runs its label composable when invoked.
 */
val phoneticNameLambda: @Composable () -> Unit = { PhoneticNameLabelComposable() }
val phoneticFirstNameLambda: @Composable () -> Unit = { PhoneticFirstNameLabelComposable() }
val phoneticMiddleNameLambda: @Composable () -> Unit = { PhoneticMiddleNameLabelComposable() }
val phoneticLastNameLambda: @Composable () -> Unit = { PhoneticLastNameLabelComposable() }
