/*
 * Bottom sheet that lists one kind of track choice, picked by mode: 1 for quality, 2 for audio, 3
 * for subtitles. The host sets the matching array with a setter before the sheet starts, onStart
 * turns it into OptionItemView rows tagged with their array index, and a tap reports the choice to
 * the hosting context's SelectionListener and dismisses the sheet. Duplicate values are shown
 * once, and the layout root must be a LinearLayout because rows are appended to it directly.
 */
package com.drarorio.ui.views.sheets;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import c.e.a.a.d0;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarorio.R;

import java.util.ArrayList;
import java.util.List;

public class TrackSelectionSheet extends BottomSheetDialogFragment implements View.OnClickListener {

  private d0[] qualities;
  private String[] audioTracks;
  private String[] subtitles;
  private SelectionListener listener;
  /**
   * Index used to highlight a row while rows are built, then set to the tapped row's tag; -1
   * stands for the Auto quality row.
   */
  private int selectedIndex = -1;
  /**
   * Set only through the one-argument constructor; any value other than 1, 2 or 3 builds no rows
   * and ignores taps.
   */
  private int mode;

  /**
   * Used when the system recreates the sheet; with no mode it shows no rows.
   */
  public TrackSelectionSheet() {
  }

  public TrackSelectionSheet(int mode) {
    this.mode = mode;
  }

  public static TrackSelectionSheet newInstance(int mode) {
    return new TrackSelectionSheet(mode);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    listener = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.view_quality, container, false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof SelectionListener) {
      listener = (SelectionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement SelectionListener");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    view.setBackgroundColor(getContext().getColor(R.color.theme_dark));

    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT < 16) {
          view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
          view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) bottomSheetDialog
            .findViewById(R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(0);
      }
    });
  }

  public void setQualities(d0[] videoFormats) {
    this.qualities = videoFormats;
  }

  public void setSubtitles(String[] subtitles) {
    this.subtitles = subtitles;
  }

  public void setAudioTracks(String[] audioTracks) {
    this.audioTracks = audioTracks;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 1:
        onQualityClicked(view);
        break;
      case 2:
        onAudioClicked(view);
        break;
      case 3:
        onSubtitleClicked(view);
        break;
    }
  }

  private void onSubtitleClicked(View view) {
    // Every row built in this class is tagged with an int index, so the cast unboxes it.
    int pos = (int) view.getTag();
    selectedIndex = pos;
    if (selectedIndex != -1) {
      listener.onSubtitleSelected(pos);
    }
    dismiss();
  }

  private void onQualityClicked(View view) {
    int pos = (int) view.getTag();
    selectedIndex = pos;
    // The Auto row carries tag -1, so a new d0 built from fixed values is sent instead of an array
    // entry.
    if (selectedIndex == -1) {
      listener.onQualitySelected(new d0("auto",
          "auto",
          0,
          -1,
          -1,
          0.0F,
          0.0F,
          1));
    } else {
      listener.onQualitySelected(qualities[pos]);
    }
    dismiss();
  }

  private void onAudioClicked(View view) {
    int pos = (int) view.getTag();
    selectedIndex = pos;
    if (selectedIndex != -1) {
      listener.onAudioSelected(pos);
    }
    dismiss();
  }

  /**
   * Rows are labelled with the subtitle strings and a repeat of an earlier string is skipped, so
   * each row's tag is the index of that string's first occurrence; e.g. en, fr, en gives rows
   * tagged 0 and 1, with the first highlighted because selectedIndex is set to 0.
   */
  private void addSubtitleOptions() {
    if (subtitles == null) {
      return;
    }

    selectedIndex = 0;
    List<String> values = new ArrayList<>();
    for (int i = 0; i < subtitles.length; i++) {
      if (!values.contains(subtitles[i])) {
        OptionItemView itemView = new OptionItemView(getContext());
        itemView.setTag(i);
        itemView.setOnClickListener(this::onClick);
        itemView.bind(subtitles[i], selectedIndex == i);
        ((LinearLayout) getView()).addView(itemView);
        values.add(subtitles[i]);
      }
    }
  }

  static boolean isUpTo1080p(d0 format) {
    return format.e <= 1080;
  }

  private void addQualityOptions() {
    if (qualities == null) {
      return;
    }
    OptionItemView autoView = new OptionItemView(getContext());
    // Auto is highlighted only if selectedIndex is still -1 at this point; it is then reset to -1,
    // so no indexed quality row is ever highlighted.
    autoView.bind("Auto", selectedIndex == -1);
    autoView.setTag(-1);
    autoView.setOnClickListener(this::onClick);
    ((LinearLayout) getView()).addView(autoView);

    selectedIndex = -1;

    List<Integer> values = new ArrayList<>();
    for (int i = 0; i < qualities.length; i++) {
      // Formats are deduplicated by field e and kept only when e is at most 1080; e.g. e values
      // 720, 1080, 720, 2160 give rows Auto, 720p tagged 0 and 1080p tagged 1.
      if (!values.contains(qualities[i].e)) {
        if (isUpTo1080p(qualities[i])) {
          OptionItemView qualityView = new OptionItemView(getContext());
          qualityView.setTag(i);
          qualityView.setOnClickListener(this::onClick);
          qualityView.bind(qualities[i].e + "p", selectedIndex == i);
          ((LinearLayout) getView()).addView(qualityView);
          values.add(qualities[i].e);
        }
      }
    }
  }

  /**
   * Same pattern as subtitles: one row per distinct track name, tagged with its first index, with
   * the first row highlighted.
   */
  private void addAudioOptions() {
    if (audioTracks == null) {
      return;
    }
    selectedIndex = 0;
    List<String> values = new ArrayList<>();
    for (int i = 0; i < audioTracks.length; i++) {
      if (!values.contains(audioTracks[i])) {
        OptionItemView itemView = new OptionItemView(getContext());
        itemView.setTag(i);
        itemView.setOnClickListener(this::onClick);
        itemView.bind(audioTracks[i], selectedIndex == i);
        ((LinearLayout) getView()).addView(itemView);
        values.add(audioTracks[i]);
      }
    }
  }

  /**
   * Rows are built here instead of in onViewCreated, and every add call appends to getView(),
   * so the rows of an earlier start are removed first.
   */
  @Override
  public void onStart() {
    super.onStart();
    ((LinearLayout) getView()).removeAllViews();
    switch (mode) {
      case 1:
        addQualityOptions();
        break;
      case 2:
        addAudioOptions();
        break;
      case 3:
        addSubtitleOptions();
        break;
    }
  }

  /**
   * Implemented by the hosting context; audio and subtitle choices arrive as array indices,
   * quality as the d0 entry itself.
   */
  public interface SelectionListener {

    void onSubtitleSelected(int position);

    void onQualitySelected(d0 format);

    void onAudioSelected(int position);
  }
}
