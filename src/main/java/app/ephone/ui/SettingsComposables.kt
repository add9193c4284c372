/*
 * Holds a composable lambda instance that wraps the empty composable body under a fixed integer
 * key.
 */
package app.ephone.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val composableLambda: ComposableLambda = composableLambdaInstance(
    -662963261,
    false,
    EmptyComposableLambda
)
