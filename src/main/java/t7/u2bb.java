package t7;

import android.os.Build;

import d7.u2c7;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import s7.u2e1;
import s7.u2e2;

/**
 * On API 26 and 27, forwards the exception to the thread's uncaught exception pre-handler, if there is one.
 */
public final class u2bb extends d7.u2ba implements u2e2 {


    /**
     * Holds this object as a marker until the first lookup, then the cached getter Method, or null
     * when the lookup failed.
     */
    private volatile Object _preHandler;

    /**
     * Looks up the pre-handler once, caches the getter and lets the pre-handler handle the exception.
     */
    public void c(u2c7 context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // Only API 26 and 27 are handled. Every other level returns without forwarding anything.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }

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
            _preHandler = getter;
        }

        if (getter != null) {
            obj = getter.invoke(null);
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
            next.uncaughtException(Thread.currentThread(), exception);
        }
    }

    public u2bb() {
        super(u2e1.ˏ);
        // Marks the getter as not yet looked up.
        this._preHandler = this;
    }
}
