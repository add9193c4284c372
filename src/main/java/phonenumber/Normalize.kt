package phonenumber

import app.data.PhoneNormalizer

/**
 * The number in the app's normalized form (see PhoneNormalizer.normalizeNumber), e.g.
 * "0912345678" becomes "+251912345678".
 */
fun String.normalize(): String = PhoneNormalizer.normalizeNumber(this)
