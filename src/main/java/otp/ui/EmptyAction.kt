/*
 * No-op function object, usable wherever a () -> Unit is expected.
 */
package otp.ui

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
