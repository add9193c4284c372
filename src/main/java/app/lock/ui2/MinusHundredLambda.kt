/*
 * A (Int) -> Int that returns -100 for every index.
 */
package app.lock.ui2

object MinusHundredLambda : (Int) -> Int {
    override operator fun invoke(index: Int): Int = -100
}
