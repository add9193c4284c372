package vi

/**
 * Why loading the services list failed; the store keeps it as loadFailure.
 */
interface ServiceLoadError
