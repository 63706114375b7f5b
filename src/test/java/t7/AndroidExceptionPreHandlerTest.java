/*
 * Checks at which API levels AndroidExceptionPreHandler looks up a pre-handler. preHandlerAfter
 * sets SDK_INT, handles one exception and reads the private _preHandler field by reflection.
 */
package t7;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import java.lang.reflect.Field;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidExceptionPreHandlerTest {

    private static Object preHandlerAfter(int sdk) throws Exception {
        int real = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            AndroidExceptionPreHandler handler = new AndroidExceptionPreHandler();
            handler.handleException(EmptyCoroutineContext.INSTANCE, new RuntimeException());
            Field field = AndroidExceptionPreHandler.class.getDeclaredField("_preHandler");
            field.setAccessible(true);
            // A field still pointing at the handler itself means no lookup happened; that case is
            // mapped to a marker string, so assertSame can tell it apart from a lookup that stored
            // null.
            return field.get(handler) == handler ? "not looked up" : field.get(handler);
        } finally {
            // Restores the real SDK_INT even when handling or reflection throws, so the next call
            // and later tests see the real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", real);
        }
    }

    @Test
    public void looksForThePreHandlerOnlyOnApi26And27() throws Exception {
        // At 35 the field keeps its initial self-reference.
        assertSame("not looked up", preHandlerAfter(35));
        // This JVM's Thread has no public pre-handler getter, so the lookup caches null.
        assertNull(preHandlerAfter(27));
    }
}
