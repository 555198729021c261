package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void postReachesRegisteredListenersByPriorityOnItsChannelOnly() {
        final List<String> got = new ArrayList<>();
        FragmentCallbacks low = new FragmentCallbacks() {
            @Override
            public int onEvent(int id, Object data) {
                got.add("low" + id + data);
                return 0;
            }
        };
        FragmentCallbacks high = new FragmentCallbacks() {
            @Override
            public int onEvent(int id, Object data) {
                got.add("high" + id + data);
                return 0;
            }
        };
        FragmentCallbacks gone = new FragmentCallbacks() {
            @Override
            public int onEvent(int id, Object data) {
                got.add("gone" + id);
                return 0;
            }
        };
        EventBus bus = EventBus.getInstance();
        bus.getChannel(9999).register(low, 10);
        bus.getChannel(9999).register(high, 1000);
        bus.getChannel(9999).register(gone, 500);
        bus.getChannel(9999).unregister(gone);

        bus.getChannel(9999).post(6, "x");
        bus.getChannel(999).post(3, "");

        assertEquals(Arrays.asList("high6x", "low6x"), got);
        bus.getChannel(9999).unregister(low);
        bus.getChannel(9999).unregister(high);
    }
}
