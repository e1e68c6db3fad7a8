package time;

/**
 * The source of the current time, in epoch milliseconds.
 */
public interface Clock {
    long currentTimeMillis();
}
