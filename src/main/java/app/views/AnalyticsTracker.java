package app.views;

import java.util.List;

/**
 * Content requests a details screen makes: details, seasons, related titles, play and download
 * URLs, favourite and watch-later changes and watch progress. release drops the screen.
 */
public interface AnalyticsTracker {
    void loadSeasons(String showId);
    void saveProgress(String contentId, double duration, double lastPlayedTime);
    void requestDownloadUrl(String contentType, String contentId);
    void loadRelated(String contentType, List<String> genres);
    void setFavourite(String id, boolean add);
    void requestPlayUrl(String contentType, String contentId);
    void setWatchLater(String id, boolean add);
    void loadDetails(String id, String contentType);
    void release();
}
