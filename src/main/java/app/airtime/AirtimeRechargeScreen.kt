package app.airtime

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.p2_2
import androidx.compose.ui.platform.q1_2
import androidx.datastore.preferences.protobuf.h1_2

import b0.e0_2

import components.ErrorContainer
import components.ProgressIndicators

import f1.u0_2
import f1.v0_2

import app.ui.compose.a9_2
import app.ui.compose.i5_2
import app.ui.compose.k0_2
import app.ui.compose.l0_2
import app.ui.compose.u9_2

import localization.LocalizedStrings

import o1.Composer

import airtime.flow.RechargeRecipient

import app.ui.common.Spacers

import app.ui.animation.y_2

import theme.Dimensions

import y0.n1_2
import y0.p1_2

/**
 * Renders the recharge form: recipient buttons, a phone field shown only for OTHER, an amount
 * field and a recharge button. Bits 0xe of changed belong to model and bits 0x70 to controller.
 */
fun AirtimeRechargeScreen(model: AirtimeRechargeViewModel, controller: AirtimeHomeCallbacks, composer: Composer, changed: Int) {
    var dirty = changed
    val composerImpl = composer.p(1440582345)
    // Model is checked with G only when the caller left its bits at zero; the result is 4 or 2 in
    // that slot.
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.G(model)) 4 else 2) or changed
    }
    // 0x5b keeps both parameter slots plus bit 0x1. 18 is 2 | 16, so the body is passed over only
    // when both slots hold the lower value, bit 0x1 is clear and s() returns true.
    if (((if ((changed and 0x70) == 0) dirty or (if (composerImpl.G(controller)) 32 else 16) else dirty) and 0x5b) == 18 && composerImpl.s()) {
        composerImpl.v()
    } else {
        val centerHorizontally = a2.a_2.a_3.n
        val modifierCompanion = Modifier.a_2.c
        val columnModifier = androidx.compose.foundation.layout.e_2.f(modifierCompanion, 16f, 24f)

        // Column
        composerImpl.e(-483455358)
        val columnPolicy = y0.n_2.a(y0.c_2.c, centerHorizontally, composerImpl)
        composerImpl.e(-1323940314)
        val columnLocals = composerImpl.R()
        val nodeFactory = u2.h_2.a_2.b_4
        val columnContent = s2.t_2.b(columnModifier)
        val applier = composerImpl.a
        // The same check runs before the row too; any applier that is not an o1.d_2 ends in a
        // thrown NullPointerException after q().
        if (applier !is o1.d_2) {
            da0.l_2.q()
            throw NullPointerException()
        }
        composerImpl.r()
        if (composerImpl.M) {
            composerImpl.H(nodeFactory)
        } else {
            composerImpl.y()
        }
        val setMeasurePolicy = u2.h_2.a_2.f_4
        h1_2.j0(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = u2.h_2.a_2.e_4
        a7.a_2.g(0, columnContent, ao.a_2.h(composerImpl, columnLocals, setLocals, composerImpl), composerImpl, 2058660585)
        val columnScope = y0.q_2.a

        u9_2.b(
                LocalizedStrings.text("app.airtime.recharge_for", null, composerImpl, 1),
                da0.l_2.i(modifierCompanion, Dimensions.labelSpacing(composerImpl, 0)),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131068
        )
        val spacers = Spacers
        spacers.small(composerImpl, 0)

        // Row with the two recipient buttons
        val rowModifier = androidx.compose.foundation.layout.f_2.f(modifierCompanion, 1.0f)
        val rowArrangement = y0.c_2.f
        val centerVertically = a2.a_2.a_3.k
        composerImpl.e(693286680)
        val rowPolicy = n1_2.a(rowArrangement, centerVertically, composerImpl)
        composerImpl.e(-1323940314)
        val rowLocals = composerImpl.R()
        val rowContent = s2.t_2.b(rowModifier)
        if (applier !is o1.d_2) {
            da0.l_2.q()
            throw NullPointerException()
        }
        composerImpl.r()
        if (composerImpl.M) {
            composerImpl.H(nodeFactory)
        } else {
            composerImpl.y()
        }
        a7.a_2.g(0, rowContent, e0_2.g(composerImpl, rowPolicy, setMeasurePolicy, composerImpl, rowLocals, setLocals, composerImpl), composerImpl, 2058660585)
        val selfLabel = LocalizedStrings.text("app.airtime.for_myself", null, composerImpl, 1)
        val self = RechargeRecipient.SELF
        val rechargeFor = model.rechargeFor
        // Both buttons compare against the one rechargeFor read above, so at most one of them is
        // marked selected.
        RechargeRecipientButton(selfLabel, rechargeFor == self, {
            // Taps are ignored while a recharge runs, so the recipient cannot change mid-request.
            if (!model.isRecharging) {
                controller.onRechargeForChanged(RechargeRecipient.SELF)
            }
        }, composerImpl, 0)
        val otherLabel = LocalizedStrings.text("app.airtime.for_others", null, composerImpl, 1)
        val other = RechargeRecipient.OTHER
        RechargeRecipientButton(otherLabel, rechargeFor == other, {
            if (!model.isRecharging) {
                controller.onRechargeForChanged(RechargeRecipient.OTHER)
            }
        }, composerImpl, 0)
        // These four calls pair with the groups opened for the row, in reverse order; dropping or
        // reordering one puts later content in the wrong group.
        composerImpl.X(false)
        composerImpl.X(true)
        composerImpl.X(false)
        composerImpl.X(false)
        spacers.large(composerImpl, 0)

        // Remembered focus requesters for the phone number and amount fields
        composerImpl.e(-492369756)
        // Each e(-492369756)/X(false) pair reads a stored slot. An empty marker gets a new value
        // from f1.k.b; otherwise the stored value is reused.
        val rememberedPhoneFocus = composerImpl.h0()
        val empty = Composer.a_2.a
        val phoneFocusValue = if (rememberedPhoneFocus == empty) f1.k.b(composerImpl) else rememberedPhoneFocus
        composerImpl.X(false)
        val phoneFocus = phoneFocusValue as d2.q_2
        composerImpl.e(-492369756)
        val rememberedAmountFocus = composerImpl.h0()
        val amountFocusValue = if (rememberedAmountFocus == empty) f1.k.b(composerImpl) else rememberedAmountFocus
        composerImpl.X(false)
        val amountFocus = amountFocusValue as d2.q_2
        val focusManager = composerImpl.J(q1_2.f_4) as d2.i_2

        // Focus is cleared first, and nothing is dispatched while isRecharging is true.
        val onRecharge: () -> Unit = {
            focusManager.m(false)
            val currentModel = model
            if (!currentModel.isRecharging) {
                // Ordinal 0 calls onRechargeForSelf and 1 calls onRechargeForOther. Any other
                // ordinal does nothing, so a new RechargeRecipient entry needs its own branch.
                val ordinal = currentModel.rechargeFor.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        controller.onRechargeOtherRequested()
                    }
                } else {
                    controller.onRechargeMeRequested()
                }
            }
        }

        // The phone number field is only shown when recharging for someone else
        t0.x_2.c(columnScope, rechargeFor == other, null, null, null, null, v1.b_2.b(composerImpl, -235947241, { _: y_2, innerComposer: Composer, _: Int ->
            val currentModel = model
            ErrorContainer.show(
                    currentModel.phoneNumberError,
                    v1.b_2.b(innerComposer, -1041953884, PhoneNumberFieldContent(currentModel, controller, phoneFocus, amountFocus)),
                    innerComposer,
                    48
            )
        }), composerImpl, 1572870, 30)
        spacers.medium(composerImpl, 0)

        // The isError argument uses bits 0xe, filled in only when the caller left them zero.
        val amountField = v1.b_2.b(composerImpl, 563856972, { isError: Boolean, innerComposer: Composer, innerChanged: Int ->
            val innerDirty = if ((innerChanged and 0xe) == 0) innerChanged or (if (innerComposer.c(isError)) 4 else 2) else innerChanged
            if ((innerDirty and 0x5b) == 18 && innerComposer.s()) {
                innerComposer.v()
            } else {
                val currentModel = model
                val amount = currentModel.amount
                val onAmountChanged = AmountChangedFunction(controller)
                val colors = a9_2.d((innerComposer.J(l0_2.a_5) as k0_2).b(), 0L, 0L, 0L, innerComposer, 2097147)
                val isRecharging = currentModel.isRecharging
                val amountModifier = androidx.compose.ui.focus.b_2.a(androidx.compose.foundation.layout.f_2.f(Modifier.a_2.c,
                        1.0f), amountFocus)
                val keyboardOptions = v0_2(3, 7, 3)
                innerComposer.e(1157296644)
                val onDone = onRecharge
                val onDoneChanged = innerComposer.G(onDone)
                // The done action is rebuilt only when onRecharge differs from the stored one or
                // the slot is empty; otherwise the stored FocusCallbackFunction is reused.
                var doneAction = innerComposer.f()
                if (onDoneChanged || doneAction == Composer.a_2.a) {
                    doneAction = FocusCallbackFunction(onDone)
                    innerComposer.z(doneAction)
                }
                innerComposer.D()
                @Suppress("UNCHECKED_CAST")
                val onDoneAction = doneAction as (f1.t0_2) -> Unit
                val keyboardActions = u0_2(onDoneAction, null, null, null, null, 62)
                // The isError bits are passed on through innerDirty and 0xe.
                i5_2.a(amount, onAmountChanged, amountModifier, false, isRecharging, null, null, AirtimeRechargeComposables.amountPlaceholder, null, null,
                        isError, null, keyboardOptions, keyboardActions, false, 0, 0, null, null, colors, innerComposer, 12582912,
                        innerDirty and 0xe or 0x180, 510824)
            }
        })
        ErrorContainer.show(model.amountError, amountField, composerImpl, 48)
        spacers.medium(composerImpl, 0)

        i1.y_2.a(onRecharge,
                androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.f_2.f(modifierCompanion, 1.0f), 52f),
                false, null, i1.w_2.b(0f, composerImpl, 30), null, null, null, null,
                v1.b_2.b(composerImpl, 1684931119, { _: p1_2, innerComposer: Composer, innerChanged: Int ->
                    if ((innerChanged and 0x51) == 16 && innerComposer.s()) {
                        innerComposer.v()
                    } else {
                        // While recharging the button shows a progress indicator instead of its
                        // label, and onRecharge ignores clicks in that state.
                        if (model.isRecharging) {
                            innerComposer.e(-322476996)
                            ProgressIndicators.circular(null, (innerComposer.J(l0_2.a_5) as k0_2).f(), null, 0.0f, innerComposer, 0, 13)
                            innerComposer.D()
                        } else {
                            innerComposer.e(-322476927)
                            val label = LocalizedStrings.text("app.tele.recharge", null, innerComposer, 1)
                            u9_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    innerComposer, 0, 0, 131070)
                            innerComposer.D()
                        }
                    }
                }), composerImpl,
                805306416, 492)
        spacers.extraLarge(composerImpl, 0)
        composerImpl.X(false)
        composerImpl.X(true)
        composerImpl.X(false)
        composerImpl.X(false)
    }
    // The restart lambda passes the original changed with bit 1 set, not dirty. For example,
    // changed 0 becomes A(1).
    val scope = composerImpl.a0()
    if (scope != null) {
        // Restarts this screen on recomposition
        scope.d = { innerComposer: Composer, _: Int ->
            AirtimeRechargeScreen(model, controller, innerComposer, ss.a_2.A(changed or 1))
        }
    }
}

/**
 * Pill-shaped toggle built with shape a(50). Its argument bits are text 0xe, selected 0x70 and
 * onClick 0x380.
 */
fun RechargeRecipientButton(text: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    var dirty = changed
    val composerImpl = composer.p(-1769079307)
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.G(text)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.c(selected)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.k(onClick)) 256 else 128)
    }
    // 0x2db covers all three slots plus bit 1. 146 is 2 | 16 | 128, the lower value in every slot.
    if ((dirty and 0x2db) == 146 && composerImpl.s()) {
        composerImpl.v()
    } else {
        val elevation = i1.w_2.b(0f, composerImpl, 30)
        val shape = e1.g_2.a(50)
        composerImpl.e(-1239852698)
        // Selected buttons take the theme colour from i(); unselected ones use a fixed colour
        // constant.
        val background = if (selected) (composerImpl.J(l0_2.a_5) as k0_2).i() else p2_2.f(4291743438L)
        composerImpl.X(false)
        val colors = i1.w_2.a(background, 0L, composerImpl, 0, 14)
        // Only text's bits (textDirty and 0xe) are forwarded to the label.
        val textDirty = dirty
        i1.y_2.a(onClick, null, false, null, elevation, shape, null, colors, null,
                v1.b_2.b(composerImpl, -1236366331, { _: p1_2, innerComposer: Composer, innerChanged: Int ->
                    if ((innerChanged and 0x51) == 16 && innerComposer.s()) {
                        innerComposer.v()
                    } else {
                        u9_2.b(text, null, (innerComposer.J(l0_2.a_5) as k0_2).f(), 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, innerComposer, textDirty and 0xe, 0, 131066)
                    }
                }), composerImpl,
                dirty shr 6 and 0xe or 0x30000000, 334)
    }
    val scope = composerImpl.a0()
    if (scope != null) {
        scope.d = { innerComposer: Composer, _: Int ->
            RechargeRecipientButton(text, selected, onClick, innerComposer, ss.a_2.A(changed or 1))
        }
    }
}
