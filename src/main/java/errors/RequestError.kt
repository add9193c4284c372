package errors

/**
 * Why a request to the API did not go through.
 */
enum class RequestError {
    FAILED,
}
