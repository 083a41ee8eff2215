/*
 * Plays a video inside a container its caller supplies and manages the switch to full screen
 * around it. playVideo first records the container and builds a pending intent back to the detail
 * screen, then inflates the player layout once, and finally calls startPlayback. startPlayback
 * creates fresh settings sheets, locks the toolbar scroll and asks for landscape. The fields
 * isPlayerActive, isPortrait and playerLayout are shared by the back, pause, focus and
 * configuration handlers, which use them to decide whether to resize the container, hide the
 * status bar or release playback. Track lists reach the quality, audio and subtitle sheets from a
 * state listener, and the user's choices come back through the sheet listener methods.
 */
package com.drarorio.ui.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import c.e.a.a.b0;
import c.e.a.a.c1.i0;
import c.e.a.a.d0;
import c.e.a.a.e1.h_2;
import c.e.a.a.g1.k0;
import c.e.a.a.j_2;
import c.e.a.a.r0;
import c.e.a.a.x0.d_2;
import c.e.a.a.x0.f_2;
import c.e.a.a.y;

import app.params.AppUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.library.inspeero.imedialibrary.ui.PlayerControlView;
import com.library.inspeero.imedialibrary.ui.PlayerView;
import com.library.inspeero.imedialibrary.ui.SubtitleView;
import com.drarorio.R;
import com.drarorio.ui.views.sheets.PlayerSettingsSheet;
import com.drarorio.ui.views.sheets.TrackSelectionSheet;

public class PlayerActivity extends BaseActivity implements d_2,
        PlayerSettingsSheet.ItemClickListener, TrackSelectionSheet.SelectionListener {

    public String contentTitle;

    protected String mediaId;

    private boolean isPlayerActive;
    /**
     * Tracks the orientation last reported to onConfigurationChanged; setPortrait only requests a
     * change and does not update it.
     */
    private boolean isPortrait = true;

    /**
     * Uses the runtime class's simple name, so a subclass logs and shows its sheets under its own
     * name.
     */
    private String logTag = getClass().getSimpleName();

    PlayerSettingsSheet bottomSheet;
    TrackSelectionSheet qualityDialog;
    TrackSelectionSheet audioDialog;
    TrackSelectionSheet subtitleDialog;

    View rootView;
    PlayerView playerView;
    SubtitleView subtitleView;

    ProgressBar progressBar;

    FrameLayout playerLayout;

    c.e.a.a.x0.b_2 mediaSource;


    /**
     * Both values are filled by saveResumePosition when the player is released.
     */
    public long resumePositionSec, remainingMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void hideStatusBar() {
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showStatusBar() {
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Saves the position first, then clears isPlayerActive so the pause, focus and configuration
     * handlers stop treating playback as active. rootView is kept, so a later playVideo reuses the
     * inflated player.
     */
    private void releasePlayer() {
        saveResumePosition();
        isPlayerActive = false;
        if (toolbarListener != null) {
            toolbarListener.unlockScroll();
        }
        f_2.a(this).d();
        f_2.a(this).g();
        playerLayout.setVisibility(View.GONE);
    }

    /**
     * resumePositionSec is b() divided by 1000 with integer truncation, so 90500 gives 90.
     */
    private void saveResumePosition() {
        remainingMs = f_2.a(this).c().p() - f_2.a(this).b();
        resumePositionSec = f_2.a(this).b() / 1000;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setPortrait(boolean portrait) {
        setRequestedOrientation(!portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }


    /**
     * Only the first call records root as playerLayout and inflates the player into it. Later
     * calls reuse that view and container, so a different root passed later is only made visible.
     */
    public void playVideo(FrameLayout root, String path, String title) {
        root.setVisibility(View.VISIBLE);

        if (playerLayout == null) {
            showMediaNotification(root);
        }

        if (rootView == null) {
            initPlayerView(this, root, path, title);
        }

        if (playerView != null) {
            startPlayback(path, title);
        }
    }

    /**
     * Inflated with attachToRoot false and added to root only at the end, after the listeners are
     * set.
     */
    public void initPlayerView(Context ctx, ViewGroup root, String path, String title) {
        rootView = LayoutInflater.from(ctx).inflate(R.layout.player, root, false);
        playerView = rootView.findViewById(R.id.playerview);
        progressBar = rootView.findViewById(R.id.player_progress);
        subtitleView = rootView.findViewById(R.id.exo_subtitles);

        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                Log.e(logTag, "onVisibilityChange: " + visibility);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        // mediaSource gets the path here and again in startPlayback; the second assignment is what
        // updates it on later calls.
        mediaSource = new c.e.a.a.x0.b_2();
        mediaSource.a(path);

        // An empty click listener makes the player view clickable, so taps on it are consumed
        // instead of reaching views underneath.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The player's own back button asks for portrait and releases playback in one step, unlike
        // the system back key.
        rootView.findViewById(R.id.player_back).setOnClickListener(v -> {
            setPortrait(true);
            releasePlayer();
        });

        rootView.findViewById(R.id.btn_settings).setOnClickListener(this::showBottomSheet);
        // The toggle goes by isPortrait, so the request is based on the last orientation reported
        // to onConfigurationChanged.
        rootView.findViewById(R.id.btn_fullscreen).setOnClickListener(v -> setPortrait(!isPortrait));

        f_2.a(this).a(new b0.a_2() {

            @Override
            public void a(r0 timeline, Object manifest, int reason) {

            }

            @Override
            public void a(boolean isLoading) {
            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
                if (playbackState == 2) {
                    // buffering
                    progressBar.setVisibility(View.VISIBLE);
                } else if (playbackState == 3) {
                    // ready: hand the available tracks to the selection sheets
                    progressBar.setVisibility(View.GONE);
                    // The three sheets are created in startPlayback, which playVideo calls right
                    // after initPlayerView; this branch relies on that having happened before
                    // state 3 is reported. The arguments 1 and 2 match the ones onAudioSelected
                    // and onSubtitleSelected pass back.
                    qualityDialog.setQualities(f_2.a(PlayerActivity.this).h());
                    audioDialog.setAudioTracks(f_2.a(PlayerActivity.this).a(1));
                    subtitleDialog.setSubtitles(f_2.a(PlayerActivity.this).a(2));
                }
            }

            @Override
            public void b() {

            }

            @Override
            public void a(y error) {

            }

            @Override
            public void c(int reason) {

            }

            @Override
            public void b(int repeatMode) {

            }

            @Override
            public void b(boolean shuffleModeOn) {

            }

            @Override
            public void a(i0 trackGroups, h_2 trackSelections) {

            }

            @Override
            public void a(j_2 p0) {

            }

        });

        root.addView(rootView);
    }

    /**
     * mediaId is read at this moment, so it must be set before the first playVideo call. CLEAR_TOP
     * with SINGLE_TOP brings an existing instance of the target screen forward instead of stacking
     * a new one.
     */
    public void showMediaNotification(FrameLayout normalContainer) {
        this.playerLayout = normalContainer;

        Class<?> scr = this instanceof MovieDetailActivity ? MovieDetailActivity.class : ShowDetailsActivity.class;
        Intent resultIntent = new Intent(this, scr);
        resultIntent.putExtra("id", mediaId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this, 0, resultIntent, 0);

        c.e.a.a.x0.c_2.a(this, resultPendingIntent);
    }


    @Override
    public void onAudioSelected(int index) {
        f_2.a(this).a(index, 1);
    }

    @Override
    public void onSubtitleSelected(int index) {
        // Index -1 hides subtitles without touching the track selection, so the previous subtitle
        // choice stays set underneath.
        if (index != -1) {
            subtitleView.setVisibility(View.VISIBLE);
            f_2.a(this).a(index, 2);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }


    /**
     * Any type other than these three exact strings does nothing.
     */
    @Override
    public void onItemClick(String type) {
        if (type.equals("Quality")) {
            qualityDialog.show(getSupportFragmentManager(), logTag);
        } else if (type.equals("Audio")) {
            audioDialog.show(getSupportFragmentManager(), logTag);
        } else if (type.equals("Subtitle")) {
            subtitleDialog.show(getSupportFragmentManager(), logTag);
        }
    }

    @Override
    public void onQualitySelected(d0 quality) {
        f_2.a(this).a(quality);
    }

    /**
     * The listener's lockScroll runs when playback starts and unlockScroll when the player is
     * released; without a listener both steps are skipped.
     */
    public void setToolbarStateListener(MovieDetailActivity.ToolbarStateListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }

    private MovieDetailActivity.ToolbarStateListener toolbarListener;

    /**
     * New sheet instances are made on every call and replace the ones an earlier playback created.
     * isPlayerActive is set before any player call so the handlers see playback as active.
     */
    public void startPlayback(String path, String title) {
        bottomSheet = PlayerSettingsSheet.newInstance();
        qualityDialog = TrackSelectionSheet.newInstance(1);
        audioDialog = TrackSelectionSheet.newInstance(2);
        subtitleDialog = TrackSelectionSheet.newInstance(3);
        isPlayerActive = true;

        ((TextView) rootView.findViewById(R.id.player_title)).setText(title + "");

        mediaSource.a(path);
        if (toolbarListener != null)
            toolbarListener.lockScroll();

        // Only types 2 and 3 start playback, through b(...) or a(...) respectively, each followed
        // by e(). Any other type still sets up the sheets and requests landscape but plays
        // nothing.
        int type = k0.d(path);
        switch (type) {

            case 2:
                f_2.a(this).b(this, playerView, mediaSource, this, getString(R.string.app_name));
                f_2.a(this).e();
                break;
            case 3:
                f_2.a(this).a(this, playerView, mediaSource, this, getString(R.string.app_name));
                f_2.a(this).e();
        }


        setPortrait(false);
    }

    /**
     * Hides the progress bar and goes full screen only when the screen is already landscape and
     * playback is active.
     */
    @Override
    public void j() {
        progressBar.setVisibility(View.GONE);
        if (!isPortrait && isPlayerActive) {
            hideStatusBar();
        }
    }

    @Override
    public void g() {

    }

    @Override
    public void a(j_2 p0) {

    }

    @Override
    public void o() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Losing window focus during playback re-applies full screen.
        if (!hasFocus && isPlayerActive) {
            hideStatusBar();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Returns early until playVideo has set playerLayout. Landscape with active playback fills
        // the screen, and any portrait change sets a 300 dp high container and shows the status
        // bar. Landscape without active playback changes nothing.
        if (playerLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && isPlayerActive) {
            hideStatusBar();
            isPortrait = false;
            params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            playerLayout.setLayoutParams(params);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT && isPlayerActive) {
            showStatusBar();
            isPortrait = true;
            params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 300));
            playerLayout.setLayoutParams(params);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 300));
            playerLayout.setLayoutParams(params);
            showStatusBar();
        }
    }

    public void showBottomSheet(View view) {
        bottomSheet.show(getSupportFragmentManager(), "ActionBottomDialog");
    }


    /**
     * Scroll flags of 0 keep the collapsing toolbar fixed; enableAppBarScroll restores scroll with
     * exit-until-collapsed.
     */
    public void disableAppBarScroll(CollapsingToolbarLayout toolbarLayout) {
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        p.setScrollFlags(0);
        toolbarLayout.setLayoutParams(p);

    }

    public void enableAppBarScroll(CollapsingToolbarLayout toolbarLayout) {
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        toolbarLayout.setLayoutParams(p);
    }

    @Override
    protected void onPause() {
        // Touches the player only while isPlayerActive; after releasePlayer the call is skipped.
        if (isPlayerActive) {
            f_2.a(this).d();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only requests portrait and playback continues. In portrait it also
        // releases the player, so two presses first leave full screen and then stop. With no
        // active player the default back behaviour runs.
        if (this.isPlayerActive) {
            boolean shouldClose = isPortrait;
            setPortrait(true);
            if (shouldClose) {
                releasePlayer();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Unlike onPause, these calls run whether or not isPlayerActive is set. mediaSource,
        // progressBar and playerLayout are dropped before super.onDestroy.
        f_2.a(this).b(null);
        f_2.a(this).d();
        f_2.a(this).g();

        f_2.a(this).f();
        f_2.a(this).a();
        mediaSource = null;
        progressBar = null;
        playerLayout = null;

        super.onDestroy();
    }
}
