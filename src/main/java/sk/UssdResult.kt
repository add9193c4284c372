/*
 * Successful USSD outcome: the operator id and its response text.
 */
package sk

sealed interface UssdResult {
    data class Response(val operatorId: String, val responseText: String): UssdResult
}
