/*
 * Plain public fields filled by Utils.getChoosenAppOptions and shown by AppOptionAdapter;
 * appIntent carries the matched activity's component.
 */
package com.talterel.ring.entity;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An app that can handle an image action, with the intent aimed at it.
 */
public class ChoosenAppOption {
    public CharSequence label;
    public Drawable icon;
    public Intent appIntent;
}
