/*
 * A two-way choice between buying a package for oneself or for another, with no data attached.
 */
package ej

sealed class PackageTarget {
    object ForSelf : PackageTarget()

    object ForOther : PackageTarget()
}
