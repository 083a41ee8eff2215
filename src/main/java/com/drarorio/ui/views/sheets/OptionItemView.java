/*
 * One selectable row for the bottom sheets: it inflates a text row, and bind sets its label and
 * its color, pink when selected and white otherwise.
 */
package com.drarorio.ui.views.sheets;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarorio.R;

public class OptionItemView extends FrameLayout {

  private TextView qualityText;

  public OptionItemView(@NonNull Context context) {
    super(context);
    init();
  }

  private void init() {
    addView(LayoutInflater.from(getContext()).inflate(R.layout.view_selected, this, false));
    qualityText = findViewById(R.id.tv_quality);
  }

  public void bind(String data, boolean isSelected) {
    // Concatenating with an empty string shows null as the text "null" instead of failing.
    qualityText.setText("" + data);
    qualityText
        .setTextColor(isSelected ? getContext().getColor(R.color.pink) : Color.WHITE);
  }
}
