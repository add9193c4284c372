package app.renmelix

/**
 * Second type argument of RenmeLixRequest.result; it carries only response text.
 */
public data class RenmeLixRequestResult(val responseText: String)
