package app.params;

/**
 * Callbacks for a part of a fragment that is shown, hidden and destroyed with it.
 */
public interface Listener {
    void onHidden();

    void onDestroyed();

    void onShown();
}
