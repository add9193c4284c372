/*
 * Returns a pair's first element cast to CharSequence, and throws otherwise.
 */
package app.invites

object PairFirstSelector : (Pair<*, *>) -> CharSequence {
    override fun invoke(pair: Pair<*, *>): CharSequence {
        return pair.first as CharSequence
    }
}
