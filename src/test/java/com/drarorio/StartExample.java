/*
 * Runs with native graphics so the dashboard is really drawn into a bitmap; launch, follow,
 * waitFor and texts come from AppTest.
 */
package com.drarorio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarorio.ui.activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the host's part only. Launches the app against the local API server,
 * follows the landing screen to the dashboard, waits for the home feed, prints the screen's texts
 * and saves its picture as target/dashboard.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        Activity landing = launch();
        DashboardActivity dashboard = follow(landing, DashboardActivity.class);
        View root = dashboard.getWindow().getDecorView();
        // Waiting for the Trending text means the feed has rendered before texts are printed or
        // the view is drawn.
        waitFor("the home feed", () -> texts(root).contains("Trending"));
        for (String text : shownTexts(root)) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target folder must already exist or the stream cannot be opened; quality 100 is
        // ignored for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/dashboard.png");
    }

    /** The texts of the views that are on the screen, in layout order. */
    private static java.util.List<String> shownTexts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Views that are not shown or have no visible rect on screen are dropped with all their
        // children, so hidden pages and off-screen items add nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return texts;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
