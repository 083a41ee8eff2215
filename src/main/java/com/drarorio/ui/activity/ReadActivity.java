/*
 * Shows a text page whose content, title and logo come from intent extras. A string resource named
 * by TEXT_ID is shown with its first email-style address made clickable. A ".txt" asset named by
 * filename replaces that text when both extras are given. The title also feeds the screen-view
 * event logged on resume.
 */
package com.drarorio.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.params.AppUtils;

import com.drarorio.R;
import com.drarorio.app.AnalyticsLogger;
import com.drarorio.ui.views.Toolbar;

import java.io.IOException;
import java.io.InputStream;

public class ReadActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.logo)
    ImageView logo;

    String title = "Read";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        setUnbinder(ButterKnife.bind(this));
        loadIntentContent();
    }

    /**
     * Reads the whole asset with a single read of available() bytes and decodes it with the
     * platform default charset. An IOException returns the empty string.
     */
    public String readAssetText(String filename)  {
        String text = "";
        try {
            InputStream fis = getAssets().open(filename);
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            text = new String(buffer);
        } catch (IOException e) {
            // a missing asset leaves the text empty
        }
        return text;
    }

    void loadIntentContent() {
        Intent intent = getIntent();
        if(intent != null ) {
            int textId = intent.getIntExtra("TEXT_ID", 0);
            if(text != null && textId > 0) {
                String  mytext = getString(textId);
                // The lazy prefix and the (?s) flag let the pattern match across lines, so
                // replaceAll reduces the whole text to its first address. Text with no address
                // comes back unchanged and is passed as the link text.
                String linkText = mytext.replaceAll("(?s).*?([\\w.+-]+@[\\w-]+(\\.[\\w-]+)+).*", "$1");
                AppUtils.setClickableSpan(text, mytext, linkText, Color.BLUE);
            }

            String title = intent.getStringExtra("title");
            if(title != null && !title.isEmpty()) {
                this.title = title;
                toolbar.setTitle(title);
            }
            String filename = intent.getStringExtra("filename");
            // Runs after the TEXT_ID branch, so a file's content overwrites the resource text.
            if(filename != null && !filename.isEmpty() && filename.contains(".txt")) {
                text.setText(readAssetText(filename));
            }

            // A missing extra means the logo stays hidden.
            boolean show_logo = intent.getBooleanExtra("ENABLE_LOGO", false);
            logo.setVisibility(show_logo ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen(title, "ReadActivity");
    }
}
