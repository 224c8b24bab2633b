/*
 * Static helpers used across the app: launching and switching coroutines through kotlinx
 * internals, setting interpolated ConstraintAttribute values on a View by reflection, blending
 * colors in linear light with a branch-free byte clamp, and building a JSON diff that writes
 * changed keys plus "_a"/"_d" lists of added and removed array entries. The coroutine helpers
 * share StandaloneCoroutine and dispatcherFailure. In the JSON diff, mergeJsonObjects calls
 * putArrayDiff, which calls jsonArrayToString for its membership tests. The class also implements
 * several single-method interfaces whose methods come last.
 */
package app.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.constraintlayout.motion.widget.Debug;
import androidx.constraintlayout.widget.ConstraintAttribute;

import kotlin.NoWhenBranchMatchedException;

import c7.ib_2;
import c7.n_2;
import c7.w4_2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import i7.d2_2;
import i7.g2_2;

import java.io.BufferedReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kc.u_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.AbstractCoroutine;

import u6.d92;
import u6.mj0;
import u6.nl0;
import u6.nq2;
import u6.rq2;
import u6.sa0;
import u6.va0;

import kotlinx.coroutines.CopyableThreadContextElement;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

public final class CommonUtils implements d2_2, u_2, d92, nl0, nq2 {

    public static final CommonUtils INSTANCE_A = new CommonUtils();
    public static final CommonUtils INSTANCE_B = new CommonUtils();
    public static final va0 SOURCE_TWO = new va0(2);
    public static final sa0 SOURCE_ONE = new sa0(1);
    public static final CommonUtils INSTANCE_C = new CommonUtils();

    public CommonUtils() {}

    /**
     * Works like kotlinx's launch with defaults packed into n: bit 1 swaps the given context for
     * EmptyCoroutineContext, and bit 2 sets mode to 1, the default-start branch. The scope's
     * context is merged with the given one, a StandaloneCoroutine is built and the block is
     * started according to mode.
     */
    public static void launchCoroutine(CoroutineScope coroutineScope, CoroutineContext context, Function2 booleanPairAction, int n) {
        AbstractCoroutine coroutine;
        if ((n & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        int mode = (n & 2) != 0 ? 1 : 0;
        CoroutineContext currentContext = CoroutineContextKt.newCoroutineContext(coroutineScope, context);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Dispatchers.Default is added only when the merged context is not already it and has no
        // ContinuationInterceptor, so a dispatcher from the scope or the context takes precedence.
        if (currentContext != defaultDispatcher && currentContext.get(ContinuationInterceptor.Key) == null) {
            currentContext = currentContext.plus(defaultDispatcher);
        }
        if (mode == 0) {
            throw null;
        }

        // A lazy coroutine is created inactive and runs its block only when onStart fires; every
        // other mode creates it active at once.
        boolean isLazy = mode == 2;
        if (isLazy) {
            coroutine = new StandaloneCoroutine(currentContext, false) {
                @Override
                protected void onStart() {
                    CancellableKt.startCoroutineCancellable(booleanPairAction, this, this, null);
                }
            };
        } else {
            coroutine = new StandaloneCoroutine(currentContext, true);
        }

        // mode is the ordinal of the CoroutineStart plus one.
        switch (mode - 1) {
            // Default start: wraps the block in an intercepted continuation and dispatches it
            // through the context's dispatcher; if dispatching throws, dispatcherFailure hands the
            // coroutine a failed result.
            case 0:
                try {
                    DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(booleanPairAction, coroutine, coroutine)), Unit.INSTANCE, null);
                }
                catch (Throwable ex) {
                    dispatcherFailure(coroutine, ex);
                    throw null;
                }
                return;
            // Lazy start: nothing runs here, because onStart starts the block later.
            case 1:
                return;
            // Atomic start: dispatches with plain resumeWith, skipping the cancellation check made
            // by resumeCancellableWith.
            case 2:
                IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(booleanPairAction, coroutine, coroutine)).resumeWith(Unit.INSTANCE);
                return;
            // Undispatched start: runs the block on the calling thread until its first suspension.
            // The coroutine's thread-context elements are installed first and restored in finally.
            // A value or exception produced without suspending is passed to resumeWith at once.
            case 3: {
                Object result;
                try {
                    CoroutineContext context2 = coroutine.getContext();
                    Object instance = ThreadContextKt.updateThreadContext(context2, null);
                    try {
                        TypeIntrinsics.beforeCheckcastToFunctionOfArity(booleanPairAction, 2);
                        result = booleanPairAction.invoke(coroutine, coroutine);
                    } finally {
                        ThreadContextKt.restoreThreadContext(context2, instance);
                    }
                    // COROUTINE_SUSPENDED means the block will resume the coroutine itself later,
                    // so resuming here would complete it twice.
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return;
                    }
                }
                catch (Throwable throwable) {
                    result = ResultKt.createFailure(throwable);
                }
                coroutine.resumeWith(result);
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // kotlinx's StandaloneCoroutine is package-private: a root coroutine that reports its failure to
    // the context's exception handler.
    private static class StandaloneCoroutine extends AbstractCoroutine<Unit> {
        StandaloneCoroutine(CoroutineContext context, boolean active) {
            super(context, true, active);
        }

        /**
         * Passes the failure to the context's exception handler and returns true, which marks the
         * exception as handled by this root coroutine.
         */
        @Override
        protected boolean handleJobException(Throwable exception) {
            CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
            return true;
        }
    }

    // kotlinx's dispatcherFailure is private: the completion fails with the exception, which is then
    // rethrown as it is.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void dispatcherFailure(Continuation completion, Throwable exception) throws E {
        completion.resumeWith(ResultKt.createFailure(exception));
        // The unchecked cast to the erased type parameter lets any Throwable, checked or not, be
        // rethrown without a throws clause; the cast itself never fails.
        throw (E) exception;
    }

    /**
     * Collects every line of the reader into a new list and closes the reader whether reading ends
     * normally or throws.
     */
    public static final ArrayList readLines(BufferedReader reader) {
        ArrayList<String> arrayList = new ArrayList<>();
        Function1<Object, Boolean> collector = line -> arrayList.add((String) line);
        try {
            Sequence lines = TextStreamsKt.lineSequence(reader);
            // constrainOnce makes the sequence reject a second iteration, since the reader's lines
            // can be consumed only once.
            for (Iterator iterator = SequencesKt.constrainOnce(lines).iterator(); iterator.hasNext();) {
                collector.invoke(iterator.next());
            }
        }
        catch (Throwable throwable) {
            // closeFinally closes the reader and attaches any close failure as suppressed to the
            // original throwable, which is then rethrown.
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(reader, throwable);
            }
        }
        CloseableKt.closeFinally(reader, null);
        return arrayList;
    }

    /**
     * Calls the view's public setter named "set" plus the attribute name, with the parameter type
     * chosen by the attribute type's ordinal; for example, name "Alpha" with ordinal 1 calls
     * setAlpha(float) with values[0]. Reflection failures are printed, not thrown.
     */
    public static void applyInterpolatedValue(ConstraintAttribute attribute, View view, float[] values) {
        Class<?> aClass = view.getClass();
        String string = new StringBuilder("set").append(attribute.getName()).toString();
        try {
            int intValue = attribute.getType().ordinal();
            switch (intValue) {
                default: {
                    return;
                }
                // Ordinal 6 makes the same float setter call as ordinal 1.
                case 6: {
                    aClass.getMethod(string, Float.TYPE).invoke(view, Float.valueOf(values[0]));
                    return;
                }
                case 5: {
                    // Boolean attributes are interpolated as floats, and anything above 0.5 counts
                    // as true.
                    aClass.getMethod(string, Boolean.TYPE).invoke(view, values[0] > 0.5f);
                    return;
                }
                case 4: {
                    // This RuntimeException is not among the caught types, so it reaches the
                    // caller.
                    throw new RuntimeException("unable to interpolate strings " + attribute.getName());
                }
                // Color components arrive as linear 0..1 values and are gamma-encoded with
                // exponent 1/2.2 before scaling, e.g. 0.5 becomes 0.7297 × 255 = 186. Alpha in
                // values[3] is scaled without gamma, and the packed ARGB int is wrapped in a
                // ColorDrawable for a Drawable setter.
                case 3: {
                    Method method5 = aClass.getMethod(string, Drawable.class);
                    int red = clampByte((int)((float)Math.pow(values[0], 1D / 2.2) * 255.0f));
                    int green = clampByte((int)((float)Math.pow(values[1], 1D / 2.2) * 255.0f));
                    int blue = clampByte((int)((float)Math.pow(values[2], 1D / 2.2) * 255.0f));
                    int color = clampByte((int)(values[3] * 255.0f)) << 24 | red << 16 | green << 8 | blue;
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(color);
                    method5.invoke(view, colorDrawable);
                    return;
                }
                // Same gamma encoding and ARGB packing as the Drawable case, but the int goes
                // straight to an int setter.
                case 2: {
                    Method method4 = aClass.getMethod(string, Integer.TYPE);
                    int red = clampByte((int)((float)Math.pow(values[0], 1D / 2.2) * 255.0f));
                    int green = clampByte((int)((float)Math.pow(values[1], 1D / 2.2) * 255.0f));
                    int blue = clampByte((int)((float)Math.pow(values[2], 1D / 2.2) * 255.0f));
                    method4.invoke(view, clampByte((int)(values[3] * 255.0f)) << 24 | red << 16 | green << 8 | blue);
                    return;
                }
                case 1: {
                    Method method = aClass.getMethod(string, Float.TYPE);
                    method.invoke(view, Float.valueOf(values[0]));
                    return;
                }
                case 0:
            }
            // Only ordinal 0 falls through to here; the cast truncates, so 2.9 is passed as 2.
            Method method2 = aClass.getMethod(string, Integer.TYPE);
            method2.invoke(view, Integer.valueOf((int)values[0]));
        }
        catch (IllegalAccessException illegalAccessException) {
            Debug.getName(view);
            illegalAccessException.printStackTrace();
            return;
        }
        catch (InvocationTargetException invocationTargetException) {
            invocationTargetException.printStackTrace();
            return;
        }
        catch (NoSuchMethodException noSuchMethodException) {
            Debug.getName(view);
            noSuchMethodException.printStackTrace();
            return;
        }
    }

    /**
     * Wraps each element in double quotes with no separator between them, so ["a","b"] becomes
     * ["a""b"]. putArrayDiff uses the result only for substring tests. getString converts
     * non-string elements to text.
     */
    public static String jsonArrayToString(JSONArray jSONArray) {
        String string = "[";
        try {
            for (int n = 0; n < jSONArray.length(); ++n) {
                string = string + "\"" + jSONArray.getString(n) + "\"";
            }
        }
        catch (JSONException jSONException) {
            // keep the entries read so far
        }
        return string + "]";
    }

    /**
     * Works like kotlinx's withContext. It merges coroutineContext into the caller's context, then
     * takes one of three paths. If the context object is unchanged, the block runs in a
     * ScopeCoroutine. If the interceptor is the same, it runs undispatched in an
     * UndispatchedCoroutine. Otherwise it is dispatched in a DispatchedCoroutine. The result is
     * the block's value or COROUTINE_SUSPENDED.
     */
    public static final Object runWithContext(CoroutineContext coroutineContext, Function2 booleanPairAction, Continuation continuation) {
        Object object;
        CoroutineContext context = continuation.getContext();
        CoroutineContext newContext;
        // The fold yields true when any element is a CopyableThreadContextElement, and only then
        // does newCoroutineContext do the merge instead of a plain plus.
        if (!(Boolean) coroutineContext.fold(Boolean.FALSE, (copyable, element) -> copyable || element instanceof CopyableThreadContextElement)) {
            newContext = context.plus(coroutineContext);
        } else {
            newContext = CoroutineContextKt.newCoroutineContext(context, coroutineContext);
        }
        Job job = newContext.get(Job.Key);
        // A job in the merged context that is no longer active makes the call throw its
        // cancellation exception before the block runs.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        // Identity comparison: this path runs only when merging produced the very same context
        // object.
        if (newContext == context) {
            ScopeCoroutine coroutine = new ScopeCoroutine<>(newContext, continuation);
            object = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, booleanPairAction);
        } else {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            // A matching ContinuationInterceptor means no thread switch is needed, so the block
            // starts on this thread with the new context's thread elements installed and then
            // restored.
            if (Intrinsics.areEqual(newContext.get(interceptorKey), context.get(interceptorKey))) {
                UndispatchedCoroutine coroutine = new UndispatchedCoroutine<>(newContext, continuation);
                Object threadContextUtil = ThreadContextKt.updateThreadContext(newContext, null);
                try {
                    object = UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, booleanPairAction);
                } finally {
                    ThreadContextKt.restoreThreadContext(newContext, threadContextUtil);
                }
            } else {
                DispatchedCoroutine dispatchedScope = new DispatchedCoroutine<>(newContext, continuation);
                try {
                    DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(booleanPairAction, dispatchedScope, dispatchedScope)), Unit.INSTANCE, null);
                } catch (Throwable ex) {
                    dispatcherFailure(dispatchedScope, ex);
                    throw null;
                }
                // Returns the block's value if it already finished, otherwise COROUTINE_SUSPENDED,
                // and the caller's continuation is resumed later.
                object = dispatchedScope.getResult$kotlinx_coroutines_core();
            }
        }
        // Tells the debug probes that the caller suspended, matching what kotlinx does on this
        // path.
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return object;
    }

    /**
     * Looks up the member named callTarget.u on jsObject and, when its value is a c7.h_2, calls it
     * with jsContext and the argument list; any other value throws "is not a function". A missing
     * member is accepted only for "hasOwnProperty", which returns n_2.h or n_2.i depending on
     * whether jsObject has the key taken from the first argument. Any other missing name throws.
     */
    public static n_2 invokeFunction(c7.j_2 jsObject, c7.r_2 callTarget, b0.a_2 jsContext, ArrayList list) {
        if (jsObject.zzt(callTarget.u)) {
            n_2 jsValue = jsObject.g(callTarget.u);
            if (jsValue instanceof c7.h_2) {
                return ((c7.h_2)jsValue).a(jsContext, list);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", callTarget.u));
        }
        if ("hasOwnProperty".equals(callTarget.u)) {
            w4_2.h("hasOwnProperty", 1, list);
            if (jsObject.zzt(jsContext.c((n_2)list.get(0)).zzi())) {
                return n_2.h;
            }
            return n_2.i;
        }

        throw new IllegalArgumentException(String.format("Object has no function %s", callTarget.u));
    }

    @Override
    public Object zza_4() {
        List registry = g2_2.a;
        return ib_2.v.zza().zze();
    }

    public CommonUtils(int i) {}

    /**
     * Standard sRGB decoding, with a linear segment at or below 0.04045 and a 2.4 power curve
     * above it; for example, 0.5 gives (0.555 / 1.055)^2.4 ≈ 0.214.
     */
    public static float srgbToLinear(float srgb) {
        if (srgb <= 0.04045f) {
            return srgb / 12.92f;
        }
        return (float) Math.pow((srgb + 0.055f) / 1.055f, 2.4000000953674316);
    }

    /**
     * Inverse of srgbToLinear; the exponent is 1/2.4, so 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float linear) {
        if (linear <= 0.0031308f) {
            return linear * 12.92f;
        }
        return (float) (Math.pow(linear, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    public static void checkArgument(String message, boolean arg) {
        if (!arg) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    // clamps to 0..255 without branching
    public static int clampByte(int color) {
        // color >> 31 is -1 for negative input and 0 otherwise, so the mask turns negatives into
        // 0. After subtracting 255, value is negative exactly when the input was below 255. value
        // & (value >> 31) keeps it then and gives 0 otherwise, so adding 255 back caps the result
        // at 255. For example, 300 gives 255, -5 gives 0 and 100 stays 100.
        int value = (color & ~(color >> 31)) - 255;
        return 255 + (value & (value >> 31));
    }

    /**
     * Blends two ARGB colors: RGB channels are mixed in linear light and alpha is mixed directly;
     * progress 0 gives colorStart and 1 gives colorEnd. For example, opaque black to opaque white
     * at 0.5 gives linear 0.5, then sRGB 0.7354 × 255 = 187.5, which rounds to 188, so the result
     * is 0xFFBCBCBC.
     */
    public static int interpolateColor(float progress, int colorStart, int colorEnd) {
        if (colorStart == colorEnd) {
            return colorStart;
        }

        float startA = (colorStart >> 24 & 0xff) / 255f;
        float startR = (colorStart >> 16 & 0xff) / 255f;
        float startG = (colorStart >>  8 & 0xff) / 255f;
        float startB = (colorStart >>  0 & 0xff) / 255f;

        float endA = (colorEnd >> 24 & 0xff) / 255f;
        float endR = (colorEnd >> 16 & 0xff) / 255f;
        float endG = (colorEnd >>  8 & 0xff) / 255f;
        float endB = (colorEnd >>  0 & 0xff) / 255f;

        startR = srgbToLinear(startR);
        startG = srgbToLinear(startG);
        startB = srgbToLinear(startB);

        endR = srgbToLinear(endR);
        endG = srgbToLinear(endG);
        endB = srgbToLinear(endB);

        float a = (endA - startA) * progress + startA;
        float r = (endR - startR) * progress + startR;
        float g = (endG - startG) * progress + startG;
        float b = (endB - startB) * progress + startB;

        r = linearToSrgb(r) * 255f;
        g = linearToSrgb(g) * 255f;
        b = linearToSrgb(b) * 255f;

        // Each rounded channel is assumed to fit in 0..255, which holds for progress between 0 and
        // 1.
        return Math.round(a * 255f) << 24 |
                Math.round(r) << 16 |
                Math.round(g) <<  8 |
                Math.round(b);
    }

    /**
     * Builds a diff of jsonObjectAfter against jsonObjectBefore into jsonObject, or into a new
     * object when that is null. New keys are copied; changed values are written; nested objects
     * are diffed recursively and kept only when non-empty; arrays go to putArrayDiff. Keys present
     * only in before are not reported. A null before returns null, and a null after returns
     * jsonObject unchanged.
     */
    public static JSONObject mergeJsonObjects(JSONObject jsonObjectBefore, JSONObject jsonObjectAfter, JSONObject jsonObject, HashSet<String> hashSet) {
        if (jsonObjectBefore == null) {
            return null;
        }
        if (jsonObjectAfter == null) {
            return jsonObject;
        }
        Iterator<String> iterator = jsonObjectAfter.keys();
        JSONObject jSONObject = jsonObject != null ? jsonObject : new JSONObject();
        while (iterator.hasNext()) {
            try {
                String string = iterator.next();
                Object object = jsonObjectAfter.get(string);
                if (jsonObjectBefore.has(string)) {
                    if (object instanceof JSONObject) {
                        JSONObject lhs = jsonObjectBefore.getJSONObject(string);
                        // The accumulator's own nested value for this key, if any, becomes the
                        // accumulator for the recursive diff.
                        JSONObject rhs = jsonObject != null && jsonObject.has(string) ? jsonObject.getJSONObject(string) : null;
                        String result = mergeJsonObjects(lhs, (JSONObject) object, rhs, hashSet).toString();
                        // An empty nested diff means nothing changed under this key, so the key is
                        // left out.
                        if (result.equals("{}"))
                            continue;
                        jSONObject.put(string, new JSONObject(result));
                        continue;
                    }
                    if (object instanceof JSONArray) {
                        // The new array is passed first and the old one second, so key_a lists
                        // entries new in after and key_d lists entries that after dropped.
                        putArrayDiff(string, (JSONArray) object, jsonObjectBefore.getJSONArray(string), jSONObject);
                        continue;
                    }

                    // Keys listed in hashSet skip the equality test and are always written, even
                    // when unchanged.
                    if (!(hashSet != null && hashSet.contains(string))) {
                        Object object2 = jsonObjectBefore.get(string);
                        if (object.equals(object2)) {
                            continue;
                        }

                        // An integer and a number of the same value count as unchanged
                        boolean shouldSkip = (object2 instanceof Integer) && (object instanceof Number) && (((Number) object2).doubleValue() == ((Number) object).doubleValue());
                        if (shouldSkip) {
                            continue;
                        }
                    }
                } else {
                    if (object instanceof JSONObject) {
                        // Rebuilding from the string puts a separate object into the result rather
                        // than the one held by jsonObjectAfter.
                        jSONObject.put(string, new JSONObject(object.toString()));
                        continue;
                    }
                    if (object instanceof JSONArray) {
                        // With no old array to compare, every entry lands in key_a.
                        putArrayDiff(string, (JSONArray) object, null, jSONObject);
                        continue;
                    }
                }

                jSONObject.put(string, object);
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        return jSONObject;
    }

    /**
     * Colors the whole current text; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either
     * end uncolored.
     */
    public static final void setForegroundColor(SpannableStringBuilder spannableStringBuilder, int color) {
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Keys already ending in "_a" or "_d" are copied as they are, so diff lists are not diffed
     * again. Otherwise key_a gets entries of the first array not found in the second, and key_d
     * the reverse. For example, first ["b","c"] and second ["a","b"] give tags_a ["c"] and tags_d
     * ["a"].
     */
    public static void putArrayDiff(String sb, JSONArray jsonArrayBefore, JSONArray jsonArrayAfter, JSONObject jsonObject) throws JSONException {

        if (sb.endsWith("_a") || sb.endsWith("_d")) {
            jsonObject.put(sb, jsonArrayBefore);
            return;
        }

        String jsonStringBefore = jsonArrayToString(jsonArrayBefore);

        // Storing final diff of two arrays
        JSONArray jsonArrayAdd =  new JSONArray();
        JSONArray jsonArrayDel =  new JSONArray();

        String jsonStringAfter = (jsonArrayAfter == null) ? null : jsonArrayToString(jsonArrayAfter);

        int index = 0;
        for (int n = 0; n < jsonArrayBefore.length(); ++n) {
            // Entries of the first array are cast to String, so a non-string entry throws
            // ClassCastException, which mergeJsonObjects does not catch.
            String string = (String) jsonArrayBefore.get(n);
            // Membership is tested as a substring of the other array's quoted, joined string
            // rather than by element equality.
            if (jsonArrayAfter == null || !jsonStringAfter.contains(string)) {
                jsonArrayAdd.put(string);
            }
        }

        if (jsonArrayAfter != null) {
            // Delete
            while(index < jsonArrayAfter.length()) {
                String string = jsonArrayAfter.getString(index);
                if (!jsonStringBefore.contains(string)) {
                    jsonArrayDel.put(string);
                }
                ++index;
            }
        }

        // Comparing the serialized form with "[]" leaves empty lists out of the result.
        if (!jsonArrayAdd.toString().equals("[]")) {
            jsonObject.put(sb + "_a", jsonArrayAdd);
        }
        if (!jsonArrayDel.toString().equals("[]")) {
            jsonObject.put(sb + "_d", jsonArrayDel);
        }
    }

    /**
     * Widens Integer to Long and Float to Double and returns anything else unchanged, so 3 and 3L
     * both come out as Long 3; obj must be non-null because getClass is called.
     */
    public static Object normalizeNumber(Object obj) {
        Class cls = obj.getClass();
        if (cls.equals(Integer.class)) {
            return ((Integer) obj).longValue();
        } else if (cls.equals(Float.class)) {
            return ((Float) obj).doubleValue();
        } else {
            return obj;
        }
    }

    /**
     * True for every method except exactly "GET" and "HEAD"; the comparison is case-sensitive, so
     * "get" returns true.
     */
    public static final boolean requiresBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

    /**
     * Turns the task's taken state into a failed or successful Result and resumes continuation
     * with it. When the flag is set, continuation must be a DispatchedContinuation, and its inner
     * continuation is resumed directly on this thread with its thread-context elements installed.
     * Otherwise the plain resumeWith is used.
     */
    public static final void resumeCoroutine(DispatchedTask completionResult, Continuation continuation, boolean onlyResumeCurrentEventLoop) {
        Object job = completionResult.takeState$kotlinx_coroutines_core();
        Throwable throwable = completionResult.getExceptionalResult$kotlinx_coroutines_core(job);
        Object result;
        if (throwable != null) {
            result = ResultKt.createFailure(throwable);
        } else {
            result = completionResult.getSuccessfulResult$kotlinx_coroutines_core(job);
        }

        if (onlyResumeCurrentEventLoop) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Continuation continuation2 = dispatchedContinuation.continuation;
            Object object2 = dispatchedContinuation.countOrElement;
            CoroutineContext coroutineContext = continuation2.getContext();
            Object threadContextUtil = ThreadContextKt.updateThreadContext(coroutineContext, object2);
            UndispatchedCoroutine undispatchedCoroutine;
            // NO_THREAD_ELEMENTS means the context carries no thread-context elements, so no
            // undispatched completion needs tracking.
            if (threadContextUtil != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCoroutine = CoroutineContextKt.updateUndispatchedCompletion(continuation2, coroutineContext, threadContextUtil);
            } else {
                undispatchedCoroutine = null;
            }
            try {
                dispatchedContinuation.continuation.resumeWith(result);
            } finally {
                // The previous thread context is restored unless the undispatched completion's
                // clearThreadContext returns false.
                if (undispatchedCoroutine == null || undispatchedCoroutine.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(coroutineContext, threadContextUtil);
                }

            }
        } else {
            continuation.resumeWith(result);
        }
    }

    /**
     * Inputs 0 to 8 map to n + 1, so 8 gives 9. Every other input, including 9 and negatives,
     * gives 0.
     */
    public static int nextOrdinalOrZero(int n) {
        switch (n) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            default: 
                return 0;
        }
        return n + 1;
    }

    /**
     * True when both are the same reference, including both null. False when only string is null.
     * Otherwise String.equals decides, so ("a", null) is false.
     */
    public static boolean equalsSafe(String string, Object obj) {
        if (string != obj) {
            if (string == null) {
                return false;
            } else if (!string.equals(obj)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Loads both classes by name, so the call fails only when this code runs. It returns
     * FlacExtractor's int constructor, checked as an rq2 subtype, only when
     * FlacLibrary.isAvailable() returns true, and null otherwise.
     */
    @Override
    public Constructor zza() throws  ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
            .getMethod("isAvailable")
            .invoke(null)))
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(rq2.class)
                .getConstructor(int.class);

        return null;
    }

    /**
     * item must be an mj0, otherwise the cast throws ClassCastException.
     */
    @Override
    public void zza(Object item) {
        ((mj0) item).zzb();
    }

}
