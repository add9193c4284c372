package domain

/**
 * The user's onboarding consents. DisclosureModule binds ConsentRepository under this type; the
 * disclosure page itself writes the answers to the prominent-disclosure preferences (SaveConsentsJob).
 */
interface ConsentDataSource
