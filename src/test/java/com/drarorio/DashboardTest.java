package com.drarorio;

import android.app.Activity;
import android.view.View;

import com.drarorio.ui.activity.DashboardActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

public class DashboardTest extends AppTest {

    @Test
    public void appStartShowsTheHomeFeedShelvesFromTheServer() {
        Activity landing = launch();
        DashboardActivity dashboard = follow(landing, DashboardActivity.class);
        View root = dashboard.getWindow().getDecorView();
        waitFor("the home feed", () -> texts(root).contains("New Releases"));
        List<String> texts = texts(root);
        assertTrue(texts.contains("Trending"));
        assertTrue(texts.contains("Paper Kites"));
        assertTrue(texts.contains("Coming Soon"));
    }
}
