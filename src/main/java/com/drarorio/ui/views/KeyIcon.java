/*
 * Compound view that inflates a label-and-icon layout into itself and binds it. When created from
 * XML it fills the label and icon from its ki_text and ki_icon attributes and tints the icon
 * white.
 */
package com.drarorio.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarorio.R;

public class KeyIcon extends FrameLayout {

    @BindView(R.id.key)
    TextView key;
    @BindView(R.id.icon)
    ImageView icon;

    /**
     * Built from code, text and icon stay as the layout defines them, since no setters exist here.
     */
    public KeyIcon(Context context) {
        super(context);
        init();
    }

    public KeyIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Must follow init, since it writes into the views that binding assigns.
        readAttributes(attrs);
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        addView(inflater.inflate(R.layout.view_setting_strand, this, false));
        ButterKnife.bind(this);

    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KeyIcon);
        key.setText(typedArray.getString(R.styleable.KeyIcon_ki_text));
        icon.setImageDrawable(typedArray.getDrawable(R.styleable.KeyIcon_ki_icon));
        icon.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        // Returns the TypedArray for reuse; it must not be read after this.
        typedArray.recycle();

    }
}
