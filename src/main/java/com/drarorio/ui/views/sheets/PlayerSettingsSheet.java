/*
 * Bottom sheet offering quality, audio and subtitle entries; tapping one passes its text to the
 * hosting context and closes the sheet. The host must implement ItemClickListener, which onAttach
 * checks, and the reference is dropped in onDestroyView. After the first layout the sheet is
 * forced fully open with a zero peek height.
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
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarorio.R;

public class PlayerSettingsSheet extends BottomSheetDialogFragment implements View.OnClickListener {

  private ItemClickListener listener;

  public static PlayerSettingsSheet newInstance() {
    return new PlayerSettingsSheet();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    listener = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.player_bottom_sheets, container, false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to any other context throws, so a host without the listener fails when the sheet
    // is attached rather than on the first tap.
    if (context instanceof ItemClickListener) {
      listener = (ItemClickListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement ItemClickListener");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setBackgroundColor(getContext().getColor(R.color.theme_dark));
    view.findViewById(R.id.quality).setOnClickListener(this);
    view.findViewById(R.id.audio).setOnClickListener(this);
    view.findViewById(R.id.subtitle).setOnClickListener(this);

    // Runs once: the listener removes itself, using the older method name below API level 16,
    // before expanding the dialog's sheet.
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
        // A zero peek height means a collapsed sheet shows no visible strip.
        behavior.setPeekHeight(0);
      }
    });
  }

  @Override
  public void onClick(View view) {
    // Each of the three rows must be a TextView; the listener receives its visible text, not its
    // id.
    String text = ((TextView) view).getText().toString();
    listener.onItemClick(text);
    dismiss();
  }

  public interface ItemClickListener {

    void onItemClick(String item);
  }
}
