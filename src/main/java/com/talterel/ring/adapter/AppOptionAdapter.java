/*
 * Shows ChoosenAppOption items, as built by Utils.getChoosenAppOptions, as rows of
 * select_dialog_item. ArrayAdapter inflates or recycles each row, then getView replaces its text
 * with the app label and puts the app icon at its left.
 */
package com.talterel.ring.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talterel.ring.R;
import com.talterel.ring.entity.ChoosenAppOption;

import java.util.ArrayList;

/**
 * 应用选择列表：每行一个应用的图标和名称
 */
public class AppOptionAdapter extends ArrayAdapter<ChoosenAppOption> {

    public AppOptionAdapter(Context context, ArrayList<ChoosenAppOption> options) {
        super(context, R.layout.select_dialog_item, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        ChoosenAppOption option = getItem(position);
        view.setText(option.label);
        view.setCompoundDrawablesWithIntrinsicBounds(option.icon, null, null, null);
        return view;
    }
}
