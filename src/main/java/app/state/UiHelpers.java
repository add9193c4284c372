/*
 * Collects unrelated static helpers. They build a LinearGradient from two points and colour lists,
 * show a Compose dialog confirming conversation deletion, and supply theme-derived default colours
 * and cached spacing. They also parse amount and label pairs and start setting a photo from a
 * stream. Two separate instances and a "CLOSED" sentinel are created once at class load. The
 * instance methods serve the three implemented interfaces, producing a cz.d_2 from a registry
 * lookup, a fresh TreeSet, or a value read after the flag registry is loaded.
 */
package app.state;

import android.content.Context;
import android.graphics.LinearGradient;

import com.google.android.gms.internal.measurement.zznn;

import e90.Function0;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.ephone.prilezo.TelePackageAmount;
import app.balance.ui.ConfirmDialogKt;
import app.lock.ui2.ThreadListContentLambda;
import f90.Intrinsics;
import hv.StringUtil;
import app.ui.LocalizationKt;
import o1.Composer;
import o1.ComposerImpl;
import o1.c0_2$b;

public final class UiHelpers implements ValueSupplier, ky.n_2, uv.g_2 {
    public static final UiHelpers primaryInstance;
    public static final kotlinx.coroutines.internal.v_2 closedSentinel;
    public static final UiHelpers secondaryInstance;

    public static final LinearGradient createGradient(
            int tileMode, long start, long end, List colors, List positions) {
        Intrinsics.f(colors, "colors");
        f2.k.d(colors, positions);
        int colorCount = f2.k.a(colors);
        // Both start and end go through e2.c_2.e and e2.c_2.f to give the four float coordinates
        // the platform constructor takes.
        return new LinearGradient(
                e2.c_2.e(start),
                e2.c_2.f(start),
                e2.c_2.e(end),
                e2.c_2.f(end),
                f2.k.b(colorCount, colors),
                f2.k.c(positions, colors, colorCount),
                f2.l_2.a(tileMode));
    }

    public static final void showDeleteConfirmation(
            int count,
            int changed,
            Composer composer,
            Function0 onDeleteCancelled,
            Function0 onDeleteConfirmed,
            boolean destructive) {
        Intrinsics.f(onDeleteCancelled, "onDeleteCancelled");
        Intrinsics.f(onDeleteConfirmed, "onDeleteConfirmed");
        ComposerImpl impl = composer.p(352439223);
        int bits = changed;
        // Each parameter has a 3-bit slot in changed: destructive 0xe, count 0x70,
        // onDeleteCancelled 0x380, onDeleteConfirmed 0x1c00. An empty slot is filled from the
        // composer check, with the higher value when the check returns true.
        if ((changed & 0xe) == 0) {
            bits |= (impl.c(destructive) ? 4 : 2);
        }
        if ((changed & 0x70) == 0) {
            bits |= (impl.h(count) ? 32 : 16);
        }
        if ((changed & 0x380) == 0) {
            bits |= (impl.k(onDeleteCancelled) ? 256 : 128);
        }
        if ((changed & 0x1c00) == 0) {
            bits |= (impl.k(onDeleteConfirmed) ? 2048 : 1024);
        }
        // 1170 is 2+16+128+1024, the lower value of all four slots. Only then, and only if s()
        // also holds, is the body skipped through v().
        if ((bits & 0x16db) == 1170 && impl.s()) {
            impl.v();
        } else {
            c0_2$b key = o1.c0_2.a_5;
            String title = LocalizationKt.localizeComposable("app.are_you_sure", null, impl, 1);

            String countText = String.valueOf(count);
            // The count goes in as a ("count", text) pair so that the localized message can carry
            // the number.
            s80.h_2 countPair = new s80.h_2<>("count", countText);

            String message =
                    LocalizationKt.localizeComposable("app.sms.delete_conversations", ws.a_2.y(countPair), impl, 0);

            // Slots move to the positions of the same arguments in ConfirmDialog: destructive
            // shifts 6 from 0xe to 0x380, and onDeleteCancelled and onDeleteConfirmed shift 3 to
            // 0x1c00 and 0xe000. The title and message slots stay 0.
            int shifted = bits << 3;
            int mask = 0;
            mask |= shifted & 0x1c00;
            mask |= shifted & 0xe000;
            mask |= (bits << 6) & 0x380;

            ConfirmDialogKt.ConfirmDialog(
                    title,
                    message,
                    destructive,
                    onDeleteCancelled,
                    onDeleteConfirmed,
                    impl,
                    mask);
        }
        // The scope gets a lambda built from the same arguments and the caller's original changed
        // bits, not the computed ones.
        o1.l2_2 scope = impl.a0();
        if (scope != null) {
            scope.d = new ThreadListContentLambda(count, changed, onDeleteCancelled, onDeleteConfirmed, destructive);
        }
    }

    public static i1.e1_2 defaultColors(
            long containerColor,
            long contentColor,
            long disabledContentColor,
            Composer composer,
            int mask) {
        composer.e(436017687);
        // Each set bit in mask selects a computed default. Bits 0 and 2 overwrite their colour
        // arguments, bit 3 chooses between a derived value and disabledContentColor, and every
        // other unset bit yields 0L.
        if ((mask & 1) != 0) {
            c0_2$b key = o1.c0_2.a_5;
            containerColor = ((i1.k0_2) composer.J(i1.l0_2.a_5)).i();
        }
        long hoveredContentColor;
        if ((mask & 2) != 0) {
            c0_2$b key = o1.c0_2.a_5;
            o1.s3 themeLocal = i1.l0_2.a_5;

            long primary = ((i1.k0_2) composer.J(themeLocal)).h();
            // The theme's primary colour is combined with StringUtil.s(composer, 6) and then with
            // the theme's m() colour.
            float base = StringUtil.s(composer, 6);
            hoveredContentColor = f2.v_2.b(primary, base);

            long inverseOnSurface = ((i1.k0_2) composer.J(themeLocal)).m();
            hoveredContentColor = androidx.compose.ui.platform.p2_2.v(hoveredContentColor, inverseOnSurface);
        } else {
            hoveredContentColor = 0L;
        }
        if ((mask & 4) != 0) {
            c0_2$b key = o1.c0_2.a_5;
            contentColor = ((i1.k0_2) composer.J(i1.l0_2.a_5)).i();
        }
        long borderPlaceholder;
        if ((mask & 8) != 0) {
            // Bit 3 derives the value from contentColor with factor 0.24; otherwise the
            // disabledContentColor argument passes through.
            borderPlaceholder = f2.v_2.b(contentColor, 0.24F);
        } else {
            borderPlaceholder = disabledContentColor;
        }
        long focusedBorderColor;
        if ((mask & 0x10) != 0) {
            c0_2$b key = o1.c0_2.a_5;
            long primary = ((i1.k0_2) composer.J(i1.l0_2.a_5)).h();
            focusedBorderColor = f2.v_2.b(primary, 0.32F);
        } else {
            focusedBorderColor = 0L;
        }
        long hoveredBorderColor;
        if ((mask & 0x20) != 0) {
            // Later values build on earlier ones. Bit 5 starts from the bit 4 result, bit 8 from
            // the bit 6 result and bit 9 from the bit 5 result, so a clear earlier bit feeds in
            // 0L.
            hoveredBorderColor = f2.v_2.b(focusedBorderColor, 0.12F);
        } else {
            hoveredBorderColor = 0L;
        }
        long disabledCombined;
        if ((mask & 0x40) != 0) {
            disabledCombined = f2.v_2.b(i1.l0_2.b(contentColor, composer), 0.54F);
        } else {
            disabledCombined = 0L;
        }
        long selectedContentColor;
        if ((mask & 0x80) != 0) {
            selectedContentColor = f2.v_2.b(contentColor, 0.54F);
        } else {
            selectedContentColor = 0L;
        }
        long selectedContainerColor;
        if ((mask & 0x100) != 0) {
            selectedContainerColor = f2.v_2.b(disabledCombined, 0.12F);
        } else {
            selectedContainerColor = 0L;
        }
        long selectedDisabledColor;
        if ((mask & 0x200) != 0) {
            selectedDisabledColor = f2.v_2.b(hoveredBorderColor, 0.12F);
        } else {
            selectedDisabledColor = 0L;
        }
        c0_2$b key = o1.c0_2.a_5;
        i1.e1_2 colors = new i1.e1_2(
                containerColor,
                hoveredContentColor,
                contentColor,
                borderPlaceholder,
                focusedBorderColor,
                hoveredBorderColor,
                disabledCombined,
                selectedContentColor,
                selectedContainerColor,
                selectedDisabledColor);
        composer.D();
        return colors;
    }

    public static ArrayList parseItems(String input) {
        Intrinsics.f(input, "string");
        // Each piece found for the "::" separator is then read through its "|" pieces: the first
        // as a float amount, the second as the label.
        List<String> entries = n90.u_2.F1(input, new String[]{"::"}, 0, 6);
        ArrayList items = new ArrayList(t80.q_2.Z(entries, 10));
        for (String entry : entries) {
            List<String> parts = n90.u_2.F1(entry, new String[]{"|"}, 0, 6);
            String amountString = (String) parts.get(0);
            // A non-numeric amount makes Float.parseFloat throw NumberFormatException, and an
            // entry with a single piece fails at get(1).
            float amount = Float.parseFloat(amountString);
            String label = (String) parts.get(1);
            TelePackageAmount item = new TelePackageAmount(amount, label);
            items.add(item);
        }
        return items;
    }

    public static i1.b1_2 defaultSpacing(Composer composer) {
        composer.e(380403812);
        // These four fixed values go to i1.b1_2 in this order: 6, 12, 8, 8.
        float tiny = 6;
        float small = 12;
        float medium = 8;
        float large = 8;
        c0_2$b key = o1.c0_2.a_5;
        Object[] inputs = new Object[]{
                new o3.e_2(tiny), new o3.e_2(small), new o3.e_2(medium), new o3.e_2(large)
        };
        composer.e(-568225417);
        boolean changed = false;
        int i = 0;
        while (i < inputs.length) {
            // The non-short-circuit | makes sure G is called for every input, even after one has
            // returned true.
            changed = composer.G(inputs[i]) | changed;
            i++;
        }
        Object current = composer.f();
        // The stored i1.b1_2 is reused only if no input changed and the slot holds something other
        // than Composer.a_2.a. Otherwise a new one is built and stored with z.
        if (!changed && current != Composer.a_2.a) {
            current = (i1.b1_2) current;
        } else {
            i1.b1_2 spacing = new i1.b1_2(tiny, small, medium, large);
            composer.z(spacing);
            current = spacing;
        }
        composer.D();
        i1.b1_2 result = (i1.b1_2) current;
        key = o1.c0_2.a_5;
        composer.D();
        return result;
    }

    public static kotlinx.coroutines.m0_2 setPhotoAsync(w40.z_2 repository, Context context, InputStream stream) {
        kotlinx.coroutines.scheduling.b_2 dispatcher = s40.a_2.a;
        Intrinsics.f(repository, "$this$setPhotoAsync");
        Intrinsics.f(context, "context");
        Intrinsics.f(dispatcher, "coroutineContext");
        // Returns the m0_2 from kotlinx.coroutines.g_2.b right away. It is built from the
        // dispatcher and a t40.b_2 block holding the three arguments, and the stream is not read
        // in this method.
        kotlinx.coroutines.m0_2 job = kotlinx.coroutines.g_2.b(
                androidx.activity.w_2.c(dispatcher), null, new t40.b_2(repository, context, stream, null), 3);
        return job;
    }

    static {
        // The two instances are distinct objects, so callers choose one by field.
        UiHelpers primary = new UiHelpers();
        UiHelpers secondary = new UiHelpers();
        primaryInstance = primary;
        secondaryInstance = secondary;
        closedSentinel = new kotlinx.coroutines.internal.v_2("CLOSED");
    }

    @Override
    public Object e(uv.r_2 registry) {
        Class clazz = cz.i_2.class;
        // Looks up cz.i_2.class in the registry through m and wraps the result in a new cz.d_2 on
        // every call.
        return new cz.d_2(registry.m(clazz));
    }

    @Override
    public Object p() {
        // Each call returns a new empty TreeSet, so callers never share one.
        return new TreeSet();
    }

    @Override
    public Object get() {
        // Reading the field makes sure the registry class is initialized first.
        List flags = FlagRegistry.flags;
        return zznn.zzn();
    }
}
