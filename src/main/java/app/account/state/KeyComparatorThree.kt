package app.account.state

import account.Account2

class KeyComparatorThree<T> : Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        val x1 = a as Account2
        val x2 = b as Account2
        // Orders by accountId; null or non-Account2 arguments make the casts throw.
        return compareValues(x1.accountId, x2.accountId)
    }
}
