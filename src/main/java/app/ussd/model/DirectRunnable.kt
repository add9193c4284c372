/*
 * Exposes one flag, canDirectRunAfter; MenuGoal implements it from a constructor flag.
 */
package app.ussd.model

interface DirectRunnable {
    val canDirectRunAfter: Boolean
}
