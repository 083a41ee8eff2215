/*
 * Offers a static hook that takes a boolean and does nothing with it.
 */
package app.params;

public final class NoOpHelper {
    public static void onSet(boolean set) {
    }
}
