/*
 * Declares a measure step that turns a Measurable and Long constraints into a MeasureResult within
 * a MeasureScope, plus four intrinsic width and height queries.
 */
package app.sorting

import app.ui.subcompose.IntrinsicMeasurable
import app.ui.subcompose.IntrinsicMeasureScope
import app.ui.subcompose.Measurable
import app.ui.subcompose.MeasureResult
import app.ui.subcompose.MeasureScope

interface ValueCodec : AirtimeBoughtSource {
    /**
     * Takes the scope, the measurable to size and its constraints, and returns the measured
     * result.
     */
    fun measure(
        measureScope: MeasureScope, measurable: Measurable,
        constraints: Long
    ): MeasureResult

    /**
     * All four intrinsic queries share one shape: a scope, an IntrinsicMeasurable and an Int size
     * in, an Int out.
     */
    fun minIntrinsicWidth(
        layoutCoordinates: IntrinsicMeasureScope,
        layoutUnit: IntrinsicMeasurable, size: Int
    ): Int

    fun maxIntrinsicWidth(
        layoutCoordinates: IntrinsicMeasureScope,
        layoutUnit: IntrinsicMeasurable, size: Int
    ): Int

    fun minIntrinsicHeight(
        layoutCoordinates: IntrinsicMeasureScope,
        layoutUnit: IntrinsicMeasurable, size: Int
    ): Int

    fun maxIntrinsicHeight(
        layoutCoordinates: IntrinsicMeasureScope,
        layoutUnit: IntrinsicMeasurable, size: Int
    ): Int
}
