/*
 * GridView subclass with only the XML-inflation constructor, adding no behaviour of its own.
 */
package com.talterel.ring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class QtGridView extends GridView {

    public QtGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
