/*
 * Supplies the coroutine main dispatcher on Android by wrapping the main looper in a Handler.
 */
package t7;

import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Creates the main dispatcher backed by the main looper.
 */
public final class AndroidDispatcherFactory implements MainDispatcherFactory {

    @Override
    public MainCoroutineDispatcher createDispatcher(List allFactories) {
        Looper mainLooper = Looper.getMainLooper();
        // Fails at once with a clear message instead of building a dispatcher around a null
        // looper.
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        // The true flag asks for an asynchronous Handler, whose messages aren't held back by sync
        // barriers.
        return HandlerDispatcherKt.from(HandlerDispatcherKt.asHandler(mainLooper, true));
    }

    /**
     * When several factories are found, the one with the highest priority is used.
     */
    @Override
    public int getLoadPriority() {
        // Fixed at half of Integer.MAX_VALUE, which is 1073741823.
        return Integer.MAX_VALUE / 2;
    }

    /**
     * Text added to the error when no main dispatcher can be created.
     */
    @Override
    public String hintOnError() {
        return "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used";
    }
}
