/*
 * Pairs a flow of values with an integer count for implementers.
 */
package app.counter

import m90.i_2

interface CountedFlowSource<T> {
    val flow: i_2<T>

    val count: Int
}
