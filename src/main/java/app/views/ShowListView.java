package app.views;

import app.content.Content;

import java.util.List;

/**
 * Callbacks a screen implements to show shows, episodes and messages.
 */
public interface ShowListView {
    public void showMessage(String message);
    public void showTitle(String title);
    public void showWarning(String message);
    public void showShows(List<Content> results);
    public void showEpisodes(List<Content> results);
    public void showEpisode(Content result);
}
