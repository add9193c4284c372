package app.account.state

import account.SignedInAccount

class KeyComparatorFour<T> : Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        val x1 = a as SignedInAccount
        val x2 = b as SignedInAccount
        // Orders by accountId; null or non-SignedInAccount arguments make the casts throw.
        return compareValues(x1.accountId, x2.accountId)
    }
}
