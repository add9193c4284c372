package d9

/**
 * Port that tells whether the platform can run USSD codes silently.
 */
interface AccessibilityStatusProvider {
    fun isEnabled(): Boolean
}
