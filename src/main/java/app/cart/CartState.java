/*
 * Holds one process-wide instance that screens read and write directly: the public lists and flags
 * are plain fields, while getSelected and getItems pass the open content and the coming-soon shelf
 * between screens. Pages of favourites and watch-later items are appended under the instance lock.
 * The check methods look for a content id and pass the answer to the callback at once, on the
 * caller's thread.
 */
package app.cart;

import app.content.Content;
import app.params.ValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state shared by the screens: the content whose details are open, the cached
 * favourites (active) and watch-later (pending) lists, the coming-soon shelf, and the flags that
 * tell the lists to reload.
 */
public class CartState {
    private static CartState instance;

    public List<Content> activeItems;
    public List<Content> pendingItems;
    /** The favourites list changed and must reload. */
    public boolean isFree;
    /** The watch-later list changed and must reload. */
    public boolean isPaid;
    /** The favourites list is on screen. */
    public boolean isActive;
    /** The watch-later list is on screen. */
    public boolean isTrial;

    private Content selected;
    private List<Content> items;

    public static synchronized CartState getInstance() {
        if (instance == null) {
            instance = new CartState();
        }
        return instance;
    }

    public Content getSelected() {
        return selected;
    }

    public void setSelected(Content content) {
        selected = content;
    }

    public List<Content> getItems() {
        return items;
    }

    public void setItems(List<Content> items) {
        this.items = items;
    }

    /**
     * Creates the list on the first page, then appends to it. An item that is already present is
     * appended again, and contains still answers correctly.
     */
    public synchronized void addActiveItems(List<Content> page) {
        if (activeItems == null) {
            activeItems = new ArrayList<>();
        }
        activeItems.addAll(page);
    }

    public synchronized void addPendingItems(List<Content> page) {
        if (pendingItems == null) {
            pendingItems = new ArrayList<>();
        }
        pendingItems.addAll(page);
    }

    public void checkActive(Content content, ValueCallback<Boolean> callback) {
        callback.onValue(contains(activeItems, content));
    }

    public void checkPending(Content content, ValueCallback<Boolean> callback) {
        callback.onValue(contains(pendingItems, content));
    }

    /**
     * Returns false for a missing list or missing content. Items match by id only, so an item with
     * a null id never matches, and a content with a null id matches nothing.
     */
    private synchronized boolean contains(List<Content> list, Content content) {
        if (list == null || content == null) {
            return false;
        }
        for (Content item : list) {
            if (item.id != null && item.id.equals(content.id)) {
                return true;
            }
        }
        return false;
    }
}
