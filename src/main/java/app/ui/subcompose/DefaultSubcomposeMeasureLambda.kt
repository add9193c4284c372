/*
 * Measures by calling the receiver's own measurePolicy with the receiver and the constraints, and
 * serves as the default intermediate measure step of SubcomposeLayoutImpl.
 */
package app.ui.subcompose

import unit.ConstraintUtils

object DefaultSubcomposeMeasureLambda : (LinkBankFailureSource, ConstraintUtils) -> MeasureResult {
    override operator fun invoke(
        receiver: LinkBankFailureSource,
        constraints: ConstraintUtils
    ): MeasureResult {
        return receiver.measurePolicy.invoke(receiver, constraints)
    }

}
