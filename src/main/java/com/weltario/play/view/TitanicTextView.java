/*
 * A plain TextView with the (Context, AttributeSet) constructor that layout inflation calls, so it
 * can be declared in XML.
 */
package com.weltario.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A label that Titanic animates. */
public class TitanicTextView extends TextView {
    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
