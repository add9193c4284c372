package app.ephone.ui

import v1.ComposableLambda
import v1.composableLambdaInstance

/**
 * Built once at load time, so every caller reuses the same wrapper around EmptyComposableLambda.
 */
val composableLambda: ComposableLambda = composableLambdaInstance(
    -662963261,
    EmptyComposableLambda,
    false
)
