/*
 * Replacement of one interface of androidannotations-api 3.3.2: its generated classes don't compile
 * against API 26+, where findViewById became generic. Same erasure as the jar's, so nothing else
 * changes.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {
    <T extends View> T findViewById(int id);
}
