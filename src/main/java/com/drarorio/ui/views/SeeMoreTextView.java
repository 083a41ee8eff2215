/*
 * Keeps the full text and rebuilds the shown text on every toggle. Texts up to the limit show as
 * they are; longer ones are cut and followed by a clickable link.
 */
package com.drarorio.ui.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the first characters of a long text with a "See more" link that toggles the full text.
 */
public class SeeMoreTextView extends AppCompatTextView {
    private int textMaxLength = 150;
    private String content;
    private boolean expanded;

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The link movement method lets the ClickableSpan receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A new limit takes effect at the next setContent or toggle.
     */
    public void setTextMaxLength(int textMaxLength) {
        this.textMaxLength = textMaxLength;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        expanded = false;
        show();
    }

    private void show() {
        if (content.length() <= textMaxLength) {
            setText(content);
            return;
        }
        // With the default limit of 150 and a 200-character text, the collapsed text is 150
        // characters plus "...", so the span covers " See more" from 153 to 162. Expanded, the
        // span covers " See less" from 200 to 209.
        String text = expanded ? content : content.substring(0, textMaxLength) + "...";
        String link = expanded ? " See less" : " See more";
        SpannableString spannable = new SpannableString(text + link);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                show();
            }
        }, text.length(), text.length() + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
}
