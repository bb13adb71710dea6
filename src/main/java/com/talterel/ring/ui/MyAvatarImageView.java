/*
 * ImageView subclass with only the XML-inflation constructor, so layouts can name it; it adds no
 * behaviour.
 */
package com.talterel.ring.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyAvatarImageView extends ImageView {

    public MyAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
