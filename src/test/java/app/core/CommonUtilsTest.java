/*
 * Robolectric tests that call CommonUtils' static helpers with fixed inputs and compare exact
 * outputs. They cover colour blending, JSON difference, line reading, coroutine launch, context
 * switching, invoking a function on a script object, the HTTP body rule and applying an
 * interpolated view attribute. Robolectric supplies the View and Android's org.json
 * implementation.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Robolectric for the View of applyInterpolatedValue (and Android's org.json).
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void blendsColoursInLinearLight() {
        // Halfway between black and white gives 0xBC per channel rather than the straight midpoint
        // 0x7F or 0x80, which is the result of blending in linear light and converting back.
        assertEquals(0xFFBCBCBC, CommonUtils.interpolateColor(0.5f, 0xFF000000, 0xFFFFFFFF));
        // Equal endpoints give that colour back at any fraction, alpha 0x80 included.
        assertEquals(0x80123456, CommonUtils.interpolateColor(0.3f, 0x80123456, 0x80123456));
    }

    @Test
    public void jsonDifferenceKeepsOnlyChanges() throws Exception {
        // Fixture: a changes from 1 to 2, n is unchanged, and tags loses p, keeps q and gains r.
        JSONObject before = new JSONObject("{\"a\":1,\"n\":{\"x\":1},\"tags\":[\"p\",\"q\"]}");
        JSONObject after = new JSONObject("{\"a\":2,\"n\":{\"x\":1},\"tags\":[\"q\",\"r\"]}");
        JSONObject diff = CommonUtils.mergeJsonObjects(before, after, null, null);
        assertEquals(2, diff.getInt("a"));
        // An unchanged nested object is left out of the difference entirely.
        assertFalse(diff.has("n"));
        // Arrays are split into an _a key holding entries only in after ([r]) and a _d key holding
        // entries only in before ([p]); q is in both and appears in neither.
        assertEquals("[\"r\"]", diff.getJSONArray("tags_a").toString());
        assertEquals("[\"p\"]", diff.getJSONArray("tags_d").toString());
        // Three keys in total: a, tags_a and tags_d; no plain tags key is written.
        assertEquals(3, diff.length());
    }

    @Test
    public void readsAllLines() {
        BufferedReader reader = new BufferedReader(new StringReader("one\ntwo\n\nfour"));
        // An empty line comes back as an empty string, and the last line is read even without a
        // trailing newline.
        assertEquals(Arrays.asList("one", "two", "", "four"), CommonUtils.readLines(reader));
    }

    @Test
    public void launchCoroutineRunsItsBlock() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array gives the lambda a slot it can write to, since captured locals must
        // be effectively final.
        Thread[] ranOn = new Thread[1];
        // The scope's context has no dispatcher, so the launched block runs on Dispatchers.Default
        // rather than on the test thread.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
        CommonUtils.launchCoroutine(scope, null, (s, c) -> {
            ranOn[0] = Thread.currentThread();
            done.countDown();
            return Unit.INSTANCE;
        }, 3);
        // Waits at most five seconds; false means the block never ran.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(ranOn[0] != Thread.currentThread());
    }

    @Test
    public void runWithContextReturnsTheBlockResult() throws Exception {
        // Same context: the block runs in place.
        assertEquals("here", runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> "here"));
        // Another dispatcher: the block runs there and its result comes back.
        Object interceptor = runBlocking(Dispatchers.getDefault(),
                (s, c) -> ((CoroutineScope) s).getCoroutineContext().get(ContinuationInterceptor.Key));
        // Inside the block, the scope's interceptor is Dispatchers.Default, which shows the block
        // ran in the requested context.
        assertSame(Dispatchers.getDefault(), interceptor);
    }

    private static Object runBlocking(kotlin.coroutines.CoroutineContext context, Function2 block) throws Exception {
        // runWithContext is a suspend function, so Java must pass a Continuation; the runBlocking
        // coroutine supplies its own as the lambda's second argument.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> CommonUtils.runWithContext(context, block, (Continuation) cont));
    }

    @Test
    public void invokesFunctionsOfAScriptObject() {
        c7.n_2 result = () -> "called";
        c7.h_2 function = new c7.h_2() {
            @Override
            public c7.n_2 a(b0.a_2 context, java.util.List args) {
                // With no arguments the function returns result; otherwise it returns its first
                // argument.
                return args.isEmpty() ? result : (c7.n_2) args.get(0);
            }
        };
        c7.j_2 object = new c7.j_2() {
            @Override
            public boolean zzt(String name) {
                return name.equals("f") || name.equals("v");
            }

            @Override
            public c7.n_2 g(String name) {
                return name.equals("f") ? function : result;
            }
        };
        b0.a_2 context = value -> value;
        // f is reported present by zzt and its value is the function, so it is called with the
        // empty list and returns result.
        assertSame(result, CommonUtils.invokeFunction(object, new c7.r_2("f"), context, new ArrayList()));

        ArrayList<c7.n_2> args = new ArrayList<>();
        args.add(() -> "f");
        // hasOwnProperty is answered without calling g: an argument yielding f, a name zzt
        // accepts, gives c7.n_2.h, and g gives c7.n_2.i.
        assertSame(c7.n_2.h, CommonUtils.invokeFunction(object, new c7.r_2("hasOwnProperty"), context, args));
        args.set(0, () -> "g");
        assertSame(c7.n_2.i, CommonUtils.invokeFunction(object, new c7.r_2("hasOwnProperty"), context, args));

        try {
            // A name zzt rejects fails with IllegalArgumentException before any value is fetched.
            CommonUtils.invokeFunction(object, new c7.r_2("missing"), context, args);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Object has no function missing", e.getMessage());
        }
        try {
            // v is present, but its value is not a function object, so the call fails with a
            // different message.
            CommonUtils.invokeFunction(object, new c7.r_2("v"), context, args);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("v is not a function", e.getMessage());
        }
    }

    @Test
    public void onlyGetAndHeadHaveNoBody() {
        // Only GET and HEAD return false; POST needs a body.
        assertFalse(CommonUtils.requiresBody("GET"));
        assertFalse(CommonUtils.requiresBody("HEAD"));
        assertTrue(CommonUtils.requiresBody("POST"));
    }

    @Test
    public void appliesAnInterpolatedValueThroughTheSetter() {
        // A View needs a Context, here Robolectric's application.
        View view = new View(RuntimeEnvironment.getApplication());
        ConstraintAttribute alpha = new ConstraintAttribute("Alpha", ConstraintAttribute.AttributeType.FLOAT_TYPE);
        // The attribute name Alpha matches View's setAlpha, so the first array element, 0.25, ends
        // up readable through getAlpha.
        CommonUtils.applyInterpolatedValue(alpha, view, new float[] {0.25f});
        assertEquals(0.25f, view.getAlpha(), 0f);
    }
}
