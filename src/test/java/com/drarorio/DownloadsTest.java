/*
 * Drives the offline-download flow end to end under Robolectric. A details screen or an episode
 * row queues a download, and runService replays the service intent the app started so the download
 * actually runs. row then polls the download database until its asynchronous lookup answers. The
 * tests check that the stored status moves from ONGOING to FINISH, that the foreground
 * notification leads back to the right title, that the cached files let playback run with the
 * server stopped, and that the downloads tab groups episodes under their show. waitFor, tap,
 * details and server come from AppTest.
 */
package com.drarorio;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarorio.app.Scope;
import com.drarorio.db.DownloadRepository;
import com.drarorio.db.DownloadStrand;
import com.drarorio.ui.activity.DashboardActivity;
import com.drarorio.ui.activity.MovieDetailActivity;
import com.drarorio.ui.activity.ShowDetailsActivity;
import com.library.inspeero.imedialibrary.download.CacheDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadsTest extends AppTest {

    /** Runs the download service with the action the app started it with, as the system would. */
    private static ServiceController<CacheDownloadService> runService() {
        // Robolectric records started services instead of running them, so the test waits until
        // the app has asked for one and then takes that intent off the queue. Without the wait,
        // getNextStartedService could return null and the service would be built without the app's
        // action.
        waitFor("the download service", () -> shadowOf(Scope.getInstance()).peekNextStartedService() != null);
        Intent start = shadowOf(Scope.getInstance()).getNextStartedService();
        // Calling create and then startCommand with flags 0 and start id 1 mirrors the system's
        // first start of the service, delivering the same intent the app sent.
        return Robolectric.buildService(CacheDownloadService.class, start).create().startCommand(0, 1);
    }

    /**
     * Looks up a download row by id through the repository's callback and waits until that
     * callback has run. It returns null when the callback hands back no row, which is how a
     * missing download shows.
     */
    static DownloadStrand row(String id) {
        // One-element arrays let the lambda store its results, because captured locals must be
        // effectively final. done is kept apart from found so that a null result still ends the
        // wait.
        DownloadStrand[] found = new DownloadStrand[1];
        boolean[] done = {false};
        DownloadRepository.getInstance().loadById(id, strand -> {
            found[0] = strand;
            done[0] = true;
        });
        waitFor("the database", () -> done[0]);
        return found[0];
    }

    private static File media() {
        return new File(Scope.getInstance().getExternalFilesDir(null), "media");
    }

    @Test
    public void downloadsAMovieAndPlaysItOffline() throws Exception {
        signIn();
        MovieDetailActivity movie = details("trending", "The Long Road", MovieDetailActivity.class).get();
        tap(movie.findViewById(R.id.download));
        // The row is written asynchronously after the tap, so its status is read only once the row
        // exists. At this point the download is queued but the service has not run yet.
        waitFor("the ongoing row", () -> row("m1") != null);
        assertEquals(DownloadStrand.DownloadStatus.ONGOING, row("m1").status);
        ServiceController<CacheDownloadService> service = runService();
        // The service's last foreground notification must have a progress maximum of 100. Its
        // content intent must reopen MovieDetailActivity with id m1.
        Notification progress = shadowOf(service.get()).getLastForegroundNotification();
        assertTrue(progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX) == 100);
        Intent tapped = shadowOf(progress.contentIntent).getSavedIntent();
        assertEquals(MovieDetailActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("m1", tapped.getStringExtra("id"));

        TextView download = movie.findViewById(R.id.download);
        // The details screen follows the download without further taps: the progress view must
        // appear, and then the button text turns to Downloaded once the row reaches FINISH.
        waitFor("the progress", () -> movie.findViewById(R.id.progress).getVisibility() == View.VISIBLE);
        waitFor("Downloaded", () -> "Downloaded".equals(download.getText().toString()));
        assertEquals(DownloadStrand.DownloadStatus.FINISH, row("m1").status);
        // More than five entries under the app's external media folder shows that the stream's
        // files were written to disk.
        assertTrue(media().list().length > 5);

        // A fresh details screen must show Downloaded from the stored row, not from state held by
        // the first screen.
        MovieDetailActivity again = details("trending", "The Long Road", MovieDetailActivity.class).get();
        TextView stored = again.findViewById(R.id.download);
        waitFor("the stored download", () -> "Downloaded".equals(stored.getText().toString()));
        // The play-request count is taken before the server stops and must not grow after play is
        // tapped, which proves that playback used the stored files.
        int requests = server.playRequests.size();
        stopServer();
        tap(again.findViewById(R.id.btn_play_movie));
        PlaybackTest.playing(again, "The Long Road");
        assertEquals(requests, server.playRequests.size());
    }

    @Test
    public void downloadsAnEpisodeFromItsRow() throws Exception {
        signIn();
        ShowDetailsActivity show = details("new_releases", "Market Street", ShowDetailsActivity.class).get();
        RecyclerView episodes = PlaybackTest.episodes(show);
        tap(episodes.getChildAt(0).findViewById(R.id.iv_download));
        // Tapping the episode row only queues the download, so the service has to be run here for
        // the download to finish and for iv_downloaded to appear.
        runService();
        waitFor("the downloaded row", () -> episodes.getChildAt(0).findViewById(R.id.iv_downloaded).getVisibility() == View.VISIBLE);
        // Episode download ids here are the show id, an underscore and the episode id, so s1_s1e1
        // must record s1 as its strandID.
        DownloadStrand strand = row("s1_s1e1");
        assertEquals(DownloadStrand.DownloadStatus.FINISH, strand.status);
        assertEquals("s1", strand.strandID);
    }

    @Test
    public void aStreamThatCannotBeReadFailsItsDownload() {
        // This row is never inserted directly. It is handed straight to DownloadTracker with a
        // playlist path that the test server does not serve.
        DownloadStrand strand = new DownloadStrand();
        strand.setId("m9");
        strand.isMovie = true;
        strand.downloadUrl = System.getProperty("api.url") + "media/none/master.m3u8";
        app.download.DownloadTracker.getInstance().addDownload(strand);
        // The wait ends once the download URL is no longer in the collection returned by that call
        // chain. After that, no row with id m9 may remain.
        waitFor("the failure", () -> !c.e.a.a.x0.c_2.j().h().contains(strand.downloadUrl));
        assertNull(row("m9"));
    }

    @Test
    public void downloadsTabShowsOneItemPerShowAndOpensIt() throws Exception {
        signIn();
        // Each entry holds the row id, the content type and the content id it belongs to. Both s1
        // episodes share one content, so the tab must show two items for three rows.
        String[][] rows = {{"m1", "movie", "m1"}, {"s1_s1e1", "show", "s1"}, {"s1_s1e2", "show", "s1"}};
        for (String[] entry : rows) {
            DownloadStrand strand = new DownloadStrand();
            strand.setId(entry[0]);
            strand.isMovie = entry[1].equals("movie");
            strand.strandID = entry[2];
            strand.status = DownloadStrand.DownloadStatus.FINISH;
            app.content.Content content = new app.content.Content();
            content.id = entry[2];
            content.title = entry[2].equals("m1") ? "The Long Road" : "Market Street";
            content.type = entry[1];
            // A movie row carries its content in movieStrand and an episode row in showStrand,
            // matching isMovie.
            if (strand.isMovie) strand.movieStrand = content; else strand.showStrand = content;
            DownloadRepository.getInstance().insertStrand(strand);
        }
        // The dashboard is built only after the last inserted row can be read back.
        waitFor("the rows", () -> row("s1_s1e2") != null);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        tap(dashboard.findViewById(R.id.download));
        RecyclerView grid = dashboard.findViewById(R.id.rv_download);
        waitFor("the downloads", () -> grid.getChildCount() == 2);
        List<String> texts = texts(grid);
        assertTrue(texts.contains("The Long Road") && texts.contains("Market Street"));
        // Each item is tapped in turn. The intent it starts must carry FROm_DOWNLOAD_SCREEN as
        // true exactly when it opens ShowDetailsActivity, and the movie's intent must not carry it
        // as true.
        for (int i = 0; i < 2; i++) {
            tap(grid.getChildAt(i));
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            boolean show = opened.getComponent().getClassName().equals(ShowDetailsActivity.class.getName());
            assertEquals(show, opened.getBooleanExtra("FROm_DOWNLOAD_SCREEN", false));
        }
    }
}
