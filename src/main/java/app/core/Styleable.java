package app.core;

import com.drarorio.R;

/**
 * The attribute arrays that the app's custom views read.
 */
public class Styleable {
    public static final int[] KeyIcon = R.styleable.KeyIcon;
    public static final int[] KeyValue = R.styleable.KeyValue;
}
