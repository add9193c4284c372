package ads.ui;

import app.ephone.telecom.airtime_package.infrastructure.models.apiModels.TelePackageAmountAPIModel;

import e90.Function0;

import runtime.Intrinsics;
import runtime.Reflection;

import java.util.List;

import composer.SlotValue;
import composer.ComposerImpl;

import dispatch.DispatcherKind;
import dispatch.DispatchScope;

import app.ui.subcompose.LayoutChild;
import app.ui.subcompose.LayoutResult;
import app.ui.subcompose.LayoutScope;
import app.ui.subcompose.PlacedChild;

import collections.EmptyMap;

import lists.ResultKt;

import app.camera.HashUtil;

import layout.PlaceAction;
import layout.IntrinsicModifier;

public final class LayoutUtils {
    public static int[] _values() {
        return HashUtil.ordinals(10);
    }

    /**
     * Measures the child within the incoming constraints narrowed by the modifier, then reports a
     * layout exactly the child's measured size, with no alignment lines.
     */
    public static LayoutResult measureAndPlace(IntrinsicModifier modifier, LayoutScope $this$measure, LayoutChild measurable, long constraints) {
        Intrinsics.checkNotNullParameter($this$measure, "$this$measure");
        long contentConstraints = modifier.contentConstraints($this$measure, measurable, constraints);
        modifier.enforceIncoming();
        // Constraints.constrain keeps the modifier's result inside the incoming constraints, so
        // the child never gets more room than the parent allowed.
        PlacedChild slot = measurable.measure(unit.Constraints.constrain(constraints, contentConstraints));
        int width = slot.width;
        int height = slot.height;
        PlaceAction placeAction = new PlaceAction(slot);
        return $this$measure.layout(width, height, EmptyMap.INSTANCE, placeAction);
    }

    public static Object withMainContext(DispatchScope dispatchScope, coroutines.Continuation continuation) {
        return dispatchScope.runOn(DispatcherKind.Main, continuation);
    }

    /**
     * Arithmetic wraps on int overflow. Example: a list hash of 5 with offset 3 and multiplier 31
     * gives (5 + 3) * 31 = 248.
     */
    public static int hashCombine(List list, int offset, int multiplier) {
        return ((list.hashCode() + offset) * multiplier);
    }

    /**
     * The resolved instance is also written into the composer's current slot before it is
     * returned.
     */
    public static Object retainSavedInstance(Class cls, scope.ScopeResolver scopeResolver, Function0 parameters, app.values.ValueHolder valueHolder, ComposerImpl composerImpl) {
        Object instance = scopeResolver.get(parameters, Reflection.getOrCreateKotlinClass(cls), valueHolder);
        composerImpl.updateValue(instance);
        return instance;
    }

    /**
     * A null first argument throws NullPointerException from the StringBuilder constructor; later
     * null arguments are appended as the text "null".
     */
    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return (((((new StringBuilder(first).append(second)).append(third)).append(fourth)).append(fifth)).toString());
    }

    public static List singleTelecomAmountList(float amount, String label) {
        return ResultKt.listOf(new TelePackageAmountAPIModel(amount, label));
    }

    /**
     * endGroup must come after the lambda so the lambda's content lands inside the group the
     * caller opened with the same key.
     */
    public static void invokeAndRecompose(int changed, lambdas.ComposableLambda composableLambda, SlotValue value, ComposerImpl composerImpl, int key) {
        composableLambda.invoke(value, composerImpl, changed);
        composerImpl.endGroup(key);
    }

    /**
     * Accepts 1 to 8; any other value returns the four-letter string "null", not a null reference.
     */
    public static String toAlignmentName(int type) {
        String str;
        if (1 == type) {
            str = "UNKNOWN";
        } else if (2 == type) {
            str = "HORIZONTAL_DIMENSION";
        } else if (3 == type) {
            str = "VERTICAL_DIMENSION";
        } else if (4 == type) {
            str = "LEFT";
        } else if (5 == type) {
            str = "RIGHT";
        } else if (6 == type) {
            str = "TOP";
        } else if (7 == type) {
            str = "BOTTOM";
        } else if (8 == type) {
            str = "BASELINE";
        } else {
            str = "null";
        }
        return str;
    }

    /**
     * Matching is exact and case-sensitive. A null name throws NullPointerException; any other
     * unmatched name throws IllegalArgumentException.
     */
    public static int tokenTypeFromName(String name) {
        if (name != null) {
            if (name.equals("DEFAULT_APP_CHECK_TOKEN")) {
                return 1;
            }
            if (name.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                return 2;
            }
            throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }
}
