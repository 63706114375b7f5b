/*
 * Checks that two NoOptions objects, the shared INSTANCE and a new one, are equal and have equal
 * hash codes, and that INSTANCE is not equal to an unrelated String.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoOptionsTest {

    @Test
    public void allInstancesAreEqualWithOneHash() {
        NoOptions other = new NoOptions();
        assertEquals(NoOptions.INSTANCE, other);
        assertEquals(NoOptions.INSTANCE.hashCode(), other.hashCode());
        assertNotEquals(NoOptions.INSTANCE, "options");
    }
}
