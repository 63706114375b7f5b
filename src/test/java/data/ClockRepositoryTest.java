package data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.worldclock.widget.ClockEntry;
import app.worldclock.widget.TestClocks;

@RunWith(RobolectricTestRunner.class)
public class ClockRepositoryTest {
    @Test
    public void loadClocksGivesEveryClockByOrderThenId() {
        Context context = RuntimeEnvironment.getApplication();
        TestClocks.add(context, "Asia/Tokyo", "B", 5, true, 0);
        TestClocks.add(context, "Asia/Tokyo", "A", 1, false, 0);
        TestClocks.add(context, "Asia/Tokyo", "C", 5, true, 10);
        ArrayList<ClockEntry> clocks = ClockRepository.loadClocks(context);
        assertEquals(3, clocks.size());
        assertEquals("A", clocks.get(0).title);
        assertEquals("B", clocks.get(1).title);
        assertEquals("C", clocks.get(2).title);
        assertEquals(10, clocks.get(2).offset);
        ClockRepository.close(null);
    }
}
