package formatting

import java.math.BigDecimal

/**
 * The amount as a decimal, so that its text is plain digits (50.0, 10000000.0) and never a float's
 * exponent form (1.0E7) when it is typed into a USSD session.
 */
fun Float.toDecimalAmount(): BigDecimal = toBigDecimal().let { if (it.scale() < 0) it.setScale(1) else it }
