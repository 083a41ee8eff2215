package app.params;

/**
 * Callbacks for a process that can start, complete or be reset.
 */
public interface Listener {
    void onStart();

    void onComplete();

    void onReset();
}
