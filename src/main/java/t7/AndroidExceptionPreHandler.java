/*
 * A coroutine context element registered as the CoroutineExceptionHandler. On each exception it
 * looks up the pre-handler getter on Thread by reflection once, caches the outcome in _preHandler
 * and passes the exception to whatever handler the getter returns. The cache uses this object as a
 * not-yet-looked-up marker, so a stored null can mean a failed lookup.
 */
package t7;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * On API 26 and 27, forwards the exception to the thread's uncaught exception pre-handler, if there is one.
 */
public final class AndroidExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {


    /**
     * Holds this object as a marker until the first lookup, then the cached getter Method, or null
     * when the lookup failed.
     */
    private volatile Object _preHandler;

    /**
     * Looks up the pre-handler once, caches the getter and lets the pre-handler handle the exception.
     */
    public void handleException(CoroutineContext context, Throwable exception) {
        // Only API 26 and 27 are handled. Every other level returns without forwarding anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }

        // Reads the volatile field once, so the marker check and the cast use the same value.
        Object obj = _preHandler;

        Method getter;
        // Any value other than the marker means the lookup already ran. A cached null skips
        // reflection and forwards nothing.
        if (obj != this) {
            getter = (Method) obj;
        } else {
            try {
                getter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static getter is kept, because it is invoked below with a null
                // receiver.
                if (!Modifier.isPublic(getter.getModifiers())) {
                    getter = null;
                } else if (!Modifier.isStatic(getter.getModifiers())) {
                    getter = null;
                }
            } catch (Throwable e) {
                getter = null;
            }
            // Null is stored as well, so a failed lookup is never retried; threads racing here may
            // each run the lookup before one write is seen.
            _preHandler = getter;
        }

        if (getter != null) {
            try {
                obj = getter.invoke(null);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A getter that throws or can't be accessed counts as no pre-handler.
                obj = null;
            }
        } else {
            obj = null;
        }

        Thread.UncaughtExceptionHandler next = null;

        // The getter may return null or some other object. Only an UncaughtExceptionHandler
        // receives the exception.
        if (obj instanceof Thread.UncaughtExceptionHandler) {
            next = (Thread.UncaughtExceptionHandler) obj;
        }
        if (next != null) {
            // Called on the current thread, so it runs before handleException returns.
            next.uncaughtException(Thread.currentThread(), exception);
        }
    }

    public AndroidExceptionPreHandler() {
        // Registers the element under the CoroutineExceptionHandler key, so a context lookup by
        // that key finds it.
        super(CoroutineExceptionHandler.Key);
        // Marks the getter as not yet looked up.
        this._preHandler = this;
    }
}
