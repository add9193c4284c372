package app.renmelix

/**
 * Second type argument of CallMeBackRequest.result; it carries only response text.
 */
public data class CallMeBackRequestResult(val responseText: String)
