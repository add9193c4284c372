package navigation

/**
 * Marker for what a page hands back when it finishes; pushAndAwait resumes with it.
 */
interface NavResult
