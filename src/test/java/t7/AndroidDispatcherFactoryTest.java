/*
 * Builds the main dispatcher from an empty list and dispatches a task that records whether it runs
 * on the main looper. The task runs only once the test idles the main looper, and the list must
 * then hold exactly one true.
 */
package t7;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidDispatcherFactoryTest {

    @Test
    public void createsAMainLooperDispatcher() {
        AndroidDispatcherFactory factory = new AndroidDispatcherFactory();
        MainCoroutineDispatcher main = factory.createDispatcher(Collections.emptyList());
        List<Boolean> onMain = new ArrayList<>();
        main.dispatch(EmptyCoroutineContext.INSTANCE, () -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), onMain);
    }
}
