/*
 * Generic callback that hands one value back, as ImageLoader does with a load's success flag.
 */
package app.params;

public interface ValueCallback<T> {
    void onValue(T value);
}
