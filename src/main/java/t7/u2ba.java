package t7;

import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import s7.f0_2;

import x7.u2cc;

/**
 * Creates the main dispatcher backed by the main looper.
 */
public final class u2ba implements u2cc {

    @Override
    public f0_2 ʻ(List allFactories) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        Looper mainLooper = Looper.getMainLooper();
        // Fails at once with a clear message instead of building a dispatcher around a null
        // looper.
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        return new u2bc(u2bd.ʺ(mainLooper));
    }

    @Override
    public int ʼ() {
        // Fixed at half of Integer.MAX_VALUE, which is 1073741823.
        return Integer.MAX_VALUE / 2;
    }

    @Override
    public String ʺ() {
        return "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used";
    }
}
