/*
 * Dialog that shows musicName, signer and cpNum from package-private fields, which the
 * DiaFragmentCpMonthly_ builder fills before show. Fields the builder leaves unset keep Java
 * defaults, null or false. TextView.setText turns a null string into empty text.
 */
package com.talterel.ring.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talterel.ring.R;

/**
 * CP包月对话框. DiaFragmentCpMonthly_ is given, so this class carries no @EFragment.
 */
public class DiaFragmentCpMonthly extends DialogFragment {
    String musicId;
    String musicName;
    boolean cpZone;
    String fileUri;
    String cpNum;
    String signer;
    boolean isfree;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cp_monthly, container, false);
        ((TextView) view.findViewById(R.id.txvMusicName)).setText(musicName);
        ((TextView) view.findViewById(R.id.txvSigner)).setText(signer);
        ((TextView) view.findViewById(R.id.txvCpNum)).setText(cpNum);
        return view;
    }
}
