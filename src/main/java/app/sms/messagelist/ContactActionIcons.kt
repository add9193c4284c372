package app.sms.messagelist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.ContactPhone
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.Wallet
import androidx.appcompat.widget.h1_2
import androidx.compose.ui.Modifier

import com.jalvelio.ephone.R

import f2.v0_2

import app.ui.compose.j3_2

import o1.Composer

/**
 * Every icon lambda uses the same guard: when changed and 0xb equals 2 and composer.s() is true,
 * only composer.v() runs and nothing is drawn. For example changed 6 gives 6 and 0xb = 2, while
 * changed 3 gives 3 and draws.
 */
object ContactActionIcons {

    /**
     * Only this icon and airtimeIcon go through j3_2.a with a drawable resource and a size; the
     * others use j3_2.b.
     */
    @JvmField
    val callIcon: v1.a_2 = v1.b_2.c(
        -652809320,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                // Passes 0L where airtimeIcon passes a tint from composer.J, and last argument 8
                // where airtimeIcon passes 0.
                j3_2.a(
                    x2.b_2.a(R.drawable.call_icon, composer),
                    "Call Button",
                    androidx.compose.foundation.layout.f_2.o(
                        Modifier.a_2.c,
                        14f
                    ),
                    0L,
                    composer,
                    440,
                    8
                )
            }
        },
        false
    )

    @JvmField
    val walletSendMoney: v1.a_2 = v1.b_2.c(
        -1868239460,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                // Same arguments as bankSendMoney apart from the image from Icons.Filled.MonetizationOn; both
                // carry the "Send money" description.
                j3_2.b(
                    Icons.Filled.MonetizationOn,
                    "Send money",
                    null,
                    (composer.J(i1.l0_2.a_5) as i1.k0_2).h(),
                    composer, 48, 4
                )
            }
        },
        false
    )

    @JvmField
    val airtimeIcon: v1.a_2 = v1.b_2.c(
        1124416613,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                // Painter and tint are read from composer on every pass that the guard does not
                // skip.
                val painter = x2.b_2.a(R.drawable.airtime, composer)
                val tint = (composer.J(i1.l0_2.a_5) as i1.k0_2).h()
                j3_2.a(
                    painter,
                    "Send airtime",
                    androidx.compose.foundation.layout.f_2.o(
                        Modifier.a_2.c,
                        22f
                    ),
                    tint,
                    composer, 440, 0
                )
            }
        },
        false
    )

    @JvmField
    val bankIcon: v1.a_2 = v1.b_2.c(
        -701219164,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                // No content description is passed, unlike the wallet and bank send-money icons.
                j3_2.b(
                    l1.h3_2.a(),
                    null,
                    null,
                    0L,
                    composer, 48, 12
                )
            }
        },
        false
    )

    @JvmField
    val bankSendMoney: v1.a_2 = v1.b_2.c(
        -1344914906,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.s()) {
                composer.v()
            } else {
                j3_2.b(
                    Icons.Filled.Wallet,
                    "Send money",
                    null,
                    (composer.J(i1.l0_2.a_5) as i1.k0_2).h(),
                    composer, 48, 4
                )
            }
        },
        false
    )

    @JvmField
    val openInBrowserIcon: v1.a_2 =
        v1.b_2.c(
            -956666855,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.v()
                } else {
                    // Builds the vector once and caches it
                    var openInBrowser = l1.h2_2.a
                    // l1.h2_2.a lives outside this lambda, so once it is set every later pass
                    // reuses the stored vector and the path steps below never run again.
                    if (openInBrowser == null) {
                        val builder = j2.d_2.a_2(
                            "Rounded.OpenInBrowser", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224
                        )
                        val fill = v0_2(f2.v_2.b)
                        val path = h1_2.c(19.0f, 4.0f, 5.0f, 4.0f)
                        path.d(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.m(12.0f)
                        path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.f(3.0f)
                        path.d(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.k(-0.45f, -1.0f, -1.0f, -1.0f)
                        path.g(5.0f, 18.0f)
                        path.g(5.0f, 8.0f)
                        path.f(14.0f)
                        path.m(10.0f)
                        path.f(-3.0f)
                        path.d(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.k(0.45f, 1.0f, 1.0f, 1.0f)
                        path.f(3.0f)
                        path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.g(21.0f, 6.0f)
                        path.d(0.0f, -1.1f, -0.89f, -2.0f, -2.0f, -2.0f)
                        path.b()
                        path.i(11.65f, 10.35f)
                        path.h(-2.79f, 2.79f)
                        path.d(-0.32f, 0.32f, -0.1f, 0.86f, 0.35f, 0.86f)
                        path.g(11.0f, 14.0f)
                        path.m(5.0f)
                        path.d(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.k(1.0f, -0.45f, 1.0f, -1.0f)
                        path.m(-5.0f)
                        path.f(1.79f)
                        path.d(0.45f, 0.0f, 0.67f, -0.54f, 0.35f, -0.85f)
                        path.h(-2.79f, -2.79f)
                        path.d(-0.19f, -0.2f, -0.51f, -0.2f, -0.7f, -0.01f)
                        path.b()
                        // The path is added to builder before builder.d() produces the value that
                        // gets cached.
                        j2.d_2.a_2.c(builder, path.a, 0, fill)
                        openInBrowser = builder.d()
                        l1.h2_2.a = openInBrowser
                    }

                    // Drawn with a null description and 0L, like the placeholders.
                    j3_2.b(
                        openInBrowser,
                        null,
                        null,
                        0L,
                        composer, 48, 12
                    )
                }
            },
            false
        )

    @JvmField
    val placeholderIconB: v1.a_2 =
        v1.b_2.c(
            -354664485,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.v()
                } else {
                    // placeholderIconB, placeholderIconC and placeholderIcon have identical bodies
                    // drawing Icons.Filled.ContactPhone; only their integer keys differ.
                    j3_2.b(
                        Icons.Filled.ContactPhone,
                        null,
                        null,
                        0L,
                        composer, 48, 12
                    )
                }
            },
            false
        )

    @JvmField
    val placeholderIconC: v1.a_2 =
        v1.b_2.c(
            181099472,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.v()
                } else {
                    j3_2.b(
                        Icons.Filled.ContactPhone,
                        null,
                        null,
                        0L,
                        composer, 48, 12
                    )
                }
            },
            false
        )

    @JvmField
    val placeholderIconD: v1.a_2 =
        v1.b_2.c(
            2130087840,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.v()
                } else {
                    // Differs from the other placeholders only in drawing Icons.Filled.CalendarToday.
                    j3_2.b(
                        Icons.Filled.CalendarToday,
                        null,
                        null,
                        0L,
                        composer, 48, 12
                    )
                }
            },
            false
        )

    @JvmField
    val placeholderIconE: v1.a_2 =
        v1.b_2.c(
            -348951785,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.v()
                } else {
                    // Differs from the other placeholders only in drawing l1.r0_2.a().
                    j3_2.b(
                        l1.r0_2.a(),
                        null,
                        null,
                        0L,
                        composer, 48, 12
                    )
                }
            },
            false
        )

    @JvmField
    val placeholderIcon: v1.a_2 =
        v1.b_2.c(
            -2098541523,
            { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.v()
                } else {
                    j3_2.b(
                        Icons.Filled.ContactPhone,
                        null,
                        null,
                        0L,
                        composer, 48, 12
                    )
                }
            },
            false
        )
}
