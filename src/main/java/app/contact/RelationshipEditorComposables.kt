/*
 * Exposes the relationship row's label and remove icon as composable lambdas.
 */
package app.contact

import androidx.compose.runtime.Composable

val relationshipLambda: @Composable () -> Unit = { RelationshipLabelComposable() }
val relationshipRemoveButtonLambda: @Composable () -> Unit = { RelationshipRemoveButtonComposable() }
