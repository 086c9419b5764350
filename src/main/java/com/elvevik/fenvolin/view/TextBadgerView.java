/*
 * A badge view whose content is an inflated layout with a title TextView, which updateLayoutParams
 * returns to callers.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class TextBadgerView extends BadgerView {

    private TextView textView;

    public TextBadgerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2130903254, this);
        // Looked up after inflation so the id resolves inside the added layout.
        textView = (TextView) findViewById(R.id.title);
    }

    public TextView updateLayoutParams() {
        return textView;
    }

}
