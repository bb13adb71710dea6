/*
 * Feeds PersonalCenterEntity cells to a grid. Each row is inflated once from item_personal_center,
 * reused afterwards, and filled with the entity's icon and title. The new-message mark reads the
 * preference through SharedPreferencesUtils on every getView, so a changed flag shows only once
 * the grid redraws, for example after notifyDataSetChanged.
 */
package com.talterel.ring.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterel.ring.R;
import com.talterel.ring.entity.PersonalCenterEntity;
import com.talterel.ring.utils.SharedPreferencesUtils;

import java.util.ArrayList;

/**
 * 个人中心功能格子. The cell of 我的消息 shows a mark while there is a new message.
 */
public class PersonalCenterAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PersonalCenterEntity> mList;

    public PersonalCenterAdapter(Context context, ArrayList<PersonalCenterEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PersonalCenterEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the cells' image resources, so two cells with the same icon share one id.
        return mList.get(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_center, parent, false);
        }
        PersonalCenterEntity entity = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.imvIcon)).setImageResource(entity.getImgRes());
        ((TextView) convertView.findViewById(R.id.txvTitle)).setText(entity.getTitle());
        // The cell is recognised by its ic_remous icon rather than by its position or title.
        boolean newMessage = entity.getImgRes() == R.drawable.ic_remous
                && SharedPreferencesUtils.getBooleanNewMessage(mContext);
        // INVISIBLE rather than GONE keeps the mark's space, so the cell's layout does not shift
        // when the mark toggles.
        convertView.findViewById(R.id.vNewMark).setVisibility(newMessage ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
