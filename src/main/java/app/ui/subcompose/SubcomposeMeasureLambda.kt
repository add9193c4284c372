/*
 * Measure step that calls the receiver's measurePolicy with the receiver and the constraints, and
 * is passed by SubcomposeLayout as the intermediate measure policy.
 */
package app.ui.subcompose

import unit.ConstraintUtils

object SubcomposeMeasureLambda : (LinkBankFailureSource, ConstraintUtils) -> MeasureResult {
    override fun invoke(
        receiver: LinkBankFailureSource,
        constraints: ConstraintUtils
    ): MeasureResult {
        return receiver.measurePolicy.invoke(receiver, constraints)
    }

}
