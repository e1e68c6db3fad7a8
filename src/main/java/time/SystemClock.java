/*
 * Supplies wall-clock milliseconds through one shared instance, created lazily by getInstance; the
 * private constructor prevents any other instance.
 */
package time;

/**
 * {@link Clock} backed by {@link System#currentTimeMillis()}.
 */
public class SystemClock implements Clock {
    private static SystemClock instance;

    public static SystemClock getInstance() {
        if (instance == null) {
            instance = new SystemClock();
        }
        return instance;
    }

    private SystemClock() {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
