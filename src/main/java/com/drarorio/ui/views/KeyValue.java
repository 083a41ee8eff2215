/*
 * Two-text compound view for a key and value pair. init inflates and binds the layout, the kv_key
 * and kv_value XML attributes supply starting text, and the setters and getters let callers change
 * the text or reach the two TextViews later.
 */
package com.drarorio.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarorio.R;

public class KeyValue extends FrameLayout {

	@BindView(R.id.tv_key)
	TextView key;
	@BindView(R.id.tv_value)
	TextView value;

	public KeyValue(Context context) {
		super(context);
		init();
	}

	public KeyValue(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// Runs after init because the bound TextViews must exist before text is set.
		readAttributes(attrs);
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		addView(inflater.inflate(R.layout.view_key_value, this, false));
		ButterKnife.bind(this);

	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KeyValue);
		key.setText(typedArray.getString(R.styleable.KeyValue_kv_key));
		value.setText(typedArray.getString(R.styleable.KeyValue_kv_value));
		typedArray.recycle();

	}

    /**
     * Returns the view itself, so callers can restyle it as well as change its text.
     */
    public TextView getKey() {
        return key;
    }

    public TextView getValue() {
        return value;
    }

    public void setKey(String k) {
        key.setText(k);
    }

    public void setValue(String v) {
        value.setText(v);
    }
}
