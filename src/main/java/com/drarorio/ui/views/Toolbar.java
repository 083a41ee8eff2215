/*
 * Custom toolbar that inflates a layout with back, title and search views and configures them from
 * XML attributes. When the back button is shown, it calls onBackPressed on the hosting context,
 * which must be an Activity, and setTitle can later replace the title text.
 */
package com.drarorio.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarorio.R;

public class Toolbar extends FrameLayout {

  private ImageView backButton;
  private TextView titleView;
  private ImageView searchButton;

  public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);

  }

  private void init(AttributeSet attrs) {
    addView(LayoutInflater.from(getContext()).inflate(R.layout.toolbar, this, false));
    backButton = findViewById(R.id.back);
    titleView = findViewById(R.id.title);
    searchButton = findViewById(R.id.search);
    // Reads the title and two visibility flags by fixed index from the Toolbar styleable array;
    // both flags default to false, so the buttons stay INVISIBLE, still taking their space, unless
    // set.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Toolbar);
    String title = typedArray.getString(23);
    boolean backEnabled = typedArray.getBoolean(2, false);

    backButton.setVisibility(backEnabled ? VISIBLE : INVISIBLE);
    searchButton.setVisibility(typedArray.getBoolean(19, false)
        ? VISIBLE : INVISIBLE);
    // A missing or empty title keeps whatever text the inflated layout already has.
    if (title != null && !title.isEmpty()) {
      titleView.setText(title);
    }
    typedArray.recycle();
    backButton.setOnClickListener(view -> ((Activity) getContext()).onBackPressed());
  }

  public void setTitle(String name) {
    if (name != null && !name.isEmpty()) {
      titleView.setText(name);
    }
  }
}
