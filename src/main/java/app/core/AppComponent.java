package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's component container: its persistence key, its components by type and its heartbeat controller. */
public class AppComponent {

    /** Told when the app goes to the foreground (true) or the background (false). */
    public interface Listener {
        void onStateChanged(boolean state);
    }

    /**
     * This holds one component per class. A second put for the same class replaces the first.
     */
    public static final class Registry {
        private final Map<Class<?>, Object> components = new HashMap<>();

        public <T> void put(Class<T> type, T component) {
            components.put(type, component);
        }

        /**
         * Returns null for a class that was never put.
         */
        public Object a(Class<?> type) {
            return components.get(type);
        }
    }

    /** Records the time of every heartbeat. */
    public static final class HeartBeats {
        public final List<Long> times = new ArrayList<>();

        public void c() {
            // Each call appends the wall-clock time in milliseconds, in call order.
            times.add(System.currentTimeMillis());
        }
    }

    private final String key;
    public final Registry components = new Registry();
    public final ca.b_2<HeartBeats> controller;

    public AppComponent(String key) {
        this.key = key;
        HeartBeats heartBeats = new HeartBeats();
        // One HeartBeats is made per AppComponent, and the lambda returns that same instance every
        // time.
        controller = () -> heartBeats;
    }

    public String getKey() {
        return key;
    }
}
