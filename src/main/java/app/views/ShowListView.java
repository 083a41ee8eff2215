package app.views;

import app.content.Content;

import java.util.List;

/**
 * Callbacks a details screen implements to show details, seasons, related titles, play and
 * download URLs and errors.
 */
public interface ShowListView {
    public void onDownloadUrl(String url);
    public void showError(String message);
    public void onPlayUrl(String url);
    public void showRelated(List<Content> results);
    public void showSeasons(List<Content> results);
    public void showDetails(Content result);
}
