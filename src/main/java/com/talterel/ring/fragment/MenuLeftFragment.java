/*
 * Personal centre menu. The header shows the user's masked phone number or a login prompt, and a
 * grid of function entries is built from parallel resource arrays; grid and button clicks open the
 * matching screens. Login runs through ControlUnionLogin in two asynchronous steps and ends in
 * getUserInfo, which logs the user in through UserOfferUtils and refreshes the header. Changing
 * the avatar chains activity results: camera (request 1) or gallery (request 3), then a crop app
 * (request 2), whose bitmap is saved, shown and uploaded, with mImageCaptureUri carrying the image
 * between the steps. EventBus registration spans onCreate to onDestroy, and the events handled
 * there refresh the header.
 */
package com.talterel.ring.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cm.pass.sdk.auth.TokenListener;

import com.talterel.library.music.tools.FileUtils;
import com.talterel.library.music.tools.MetaDataUtils;
import com.talterel.ring.R;
import com.talterel.ring.activity.AboutActivity;
import com.talterel.ring.activity.FriendToneActivity;
import com.talterel.ring.activity.MyMessageActivity_;
import com.talterel.ring.activity.MyPraiseActivity;
import com.talterel.ring.activity.MyRingActivity;
import com.talterel.ring.activity.MyToneActivity;
import com.talterel.ring.activity.SettingActivity;
import com.talterel.ring.adapter.AppOptionAdapter;
import com.talterel.ring.adapter.PersonalCenterAdapter;
import com.talterel.ring.entity.ChoosenAppOption;
import com.talterel.ring.entity.PersonalCenterEntity;
import com.talterel.ring.event.BaseEvent;
import com.talterel.ring.function.controls.ControlUnionLogin;
import com.talterel.ring.mutual.entity.AccountEntity;
import com.talterel.ring.mutual.entity.LoginInfoEntity;
import com.talterel.ring.ui.MyAvatarImageView;
import com.talterel.ring.user.UserOfferUtils;
import com.talterel.ring.utils.ConstantsUtils;
import com.talterel.ring.utils.SharedPreferencesUtils;
import com.talterel.ring.utils.StatisticsUtils;
import com.talterel.ring.utils.UploadFileUtils;
import com.talterel.ring.utils.Utils;
import com.talterel.ring.view.QtGridView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：个人中心
 */
@EFragment(R.layout.fragment_menu_left)
public class MenuLeftFragment extends Fragment {

    @ViewById(R.id.imvAvatar)
    MyAvatarImageView imvAvatar;
    @ViewById(R.id.txvUserName)
    TextView txvUserName;
    @ViewById(R.id.grid)
    QtGridView grid;

    /**
     * Filled once in initView; updateAdapter reuses this same list and does not rebuild it.
     */
    ArrayList<PersonalCenterEntity> lists = new ArrayList<PersonalCenterEntity>();
    PersonalCenterAdapter mAdapter;

    public MenuLeftFragment() {
    }

    public static Fragment newInstance() {
        // Instances are created as MenuLeftFragment_, the AndroidAnnotations subclass that binds
        // the annotated views and handlers; a plain MenuLeftFragment would have none of them
        // wired.
        MenuLeftFragment fragment = new MenuLeftFragment_();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, posted BaseEvent objects reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @AfterViews
    void initView() {
        if (UserOfferUtils.getInstance().isLogin()) {
            if (UserOfferUtils.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserOfferUtils.getInstance().getUserInfo().phone)) {
                String phone = UserOfferUtils.getInstance().getUserInfo().phone;
                // Masks the middle digits: for phone "13812345678", substring(3, 8) is "12345", so
                // the text becomes "138*****678".
                String strPhone = phone.replace(phone.substring(3, 8), "*****");
                txvUserName.setText(strPhone);
            } else {
                txvUserName.setText(getString(R.string.crbt_unknown));
            }
        } else {
            txvUserName.setText(R.string.click_login);
        }
        //布局
        String[] titles = getResources().getStringArray(R.array.array_fun_title_str);
        TypedArray idTypedArray = getResources().obtainTypedArray(R.array.array_fun_image_id);
        // Titles and icon ids are read by the same index; a missing icon entry yields resource id
        // 0.
        for (int i = 0; i < titles.length; i++) {
            PersonalCenterEntity tmpEntity = new PersonalCenterEntity();
            tmpEntity.setImgRes(idTypedArray.getResourceId(i, 0));
            tmpEntity.setTitle(titles[i]);
            // Entries at positions 4, 6 and 7 have their message explicitly set to null.
            if (i == 4 || i == 6 || i == 7) {
                tmpEntity.setMsg(null);
            }
            lists.add(tmpEntity);
        }
        // The TypedArray is recycled only after all icon ids are read; it must not be used after
        // this.
        idTypedArray.recycle();

        mAdapter = new PersonalCenterAdapter(getActivity(), lists);
        grid.setAdapter(mAdapter);
    }

    @AfterInject
    void initData() {

    }



    /**
     * The user centre row acts only when logged in, and the name text only when logged out, so
     * tapping the name is the login entry point.
     */
    @Click({R.id.rlyUserCenter, R.id.txvUserName, R.id.btnLogOut, R.id.btnSettings})
    void funOnClick(View view) {
        switch (view.getId()) {
            case R.id.rlyUserCenter:
                if (UserOfferUtils.getInstance().isLogin()) {
                    personalCenter();
                }
                break;

            case R.id.txvUserName:
                if (!UserOfferUtils.getInstance().isLogin()) {
                    personalLogin();
                }
                break;

            case R.id.btnLogOut:
                exit();
                break;

            case R.id.btnSettings:
                setting();
                break;
        }
    }

    @ItemClick(R.id.grid)
    void gridOnItemClick(PersonalCenterEntity item) {
        // Entries are matched by comparing the item id with drawable resource ids rather than by
        // grid position; an id that matches none of them does nothing.
        long id = item.getItemId();
        if (id == R.drawable.ic_music) {//我的铃声、彩铃
            myRing();
        } else if (id == R.drawable.ic_bell) {//我的彩铃
            myBell();
        } else if (id == R.drawable.ic_prefer) {//我的喜爱
            myPrefers();
        }else if (id == R.drawable.ic_copy) {//好友铃声
            friendBell();
        } else if (id == R.drawable.ic_record) {//我的原创
            myDiy();
        } else if (id == R.drawable.ic_remous) {//我的消息
            myMsg();
        } else if (id == R.drawable.ic_setting) {//设置
            setting();
        } else if (id == R.drawable.ic_about) {//关于
            about();
        }
    }

    /**
     * 登录
     */
    private void personalLogin() {
        goLogin();

    }

    private void friendBell() {
        Intent mIntent = new Intent(getActivity(), FriendToneActivity.class);
        startActivity(mIntent);
    }

    /**
     * 我的喜爱
     */
    private void myPrefers() {
        // && short-circuits, so at most one login attempt starts: isLogin starts it when logged
        // out, and isUser starts it when logged in but user info is missing.
        if (isLogin() && isUser()) {
            goMyPraise();
        }
    }

    public void goMyPraise() {
        Intent mIntent = new Intent(getActivity(), MyPraiseActivity.class);
        startActivity(mIntent);
    }

    /**
     * 我的铃声、彩铃
     */
    private void myRing() {
        Intent mIntent = new Intent(getActivity(), MyRingActivity.class);
        startActivity(mIntent);

    }

    /**
     * 我的彩铃
     */
    private void myBell() {
        goMyTone();
    }

    public void goMyTone() {
        Intent mIntent = new Intent(getActivity(), MyToneActivity.class);
        startActivity(mIntent);
    }

    public void goDiy() {
        Bundle bundle = new Bundle();
        // The target fragment is named by class in the bundle, and Utils opens it in a host
        // activity with request code 7.
        bundle.putString(ConstantsUtils.BUNDLE_PARAM_CLASSNAME, MyRingDiyFragment_.class.getName());
        Utils.launchFragmentViewActivityForResult(getActivity(), bundle, 7);
    }

    /**
     * 我的原创
     */
    private void myDiy() {
        goDiy();
    }

    /**
     * 我的消息
     */
    private void myMsg() {
        goMyMsg();
    }

    public void goMyMsg() {
        MyMessageActivity_.intent(getActivity()).start();
        // The stored new-message flag is cleared before the grid is redrawn, so the redraw sees
        // the cleared value.
        SharedPreferencesUtils.saveBooleanNewMessage(getActivity(), false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置
     */
    private void setting() {
        Intent mIntent = new Intent(getActivity(), SettingActivity.class);
        startActivity(mIntent);
    }

    /**
     * 关于
     */
    private void about() {
        Intent mIntent = new Intent(getActivity(), AboutActivity.class);
        startActivity(mIntent);
    }

    /**
     * 退出登录
     */
    private void exit() {
        UserOfferUtils.getInstance().logout();
        // After logout, updateAdapter switches the header back to the login prompt.
        updateAdapter();
    }

    public void updateAdapter() {
        // mAdapter is null only before initView has run; in that case the adapter is created but
        // the header text is not updated.
        if (mAdapter == null) {
            mAdapter = new PersonalCenterAdapter(getActivity(), lists);
            grid.setAdapter(mAdapter);
        } else {
            if (UserOfferUtils.getInstance().isLogin()) {
                if (UserOfferUtils.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserOfferUtils.getInstance().getUserInfo().phone)) {
                    String phone = UserOfferUtils.getInstance().getUserInfo().phone;
                    String strPhone = phone.replace(phone.substring(3, 8), "*****");
                    txvUserName.setText(strPhone);
                } else {
                    txvUserName.setText(getString(R.string.crbt_unknown));
                }
            } else {
                txvUserName.setText(R.string.click_login);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void personalCenter() {
        // Opens the avatar dialog only when the user is logged in and user info is present;
        // otherwise the login flow starts.
        if (UserOfferUtils.getInstance().getUserInfo() == null || !UserOfferUtils.getInstance().isLogin()) {
            goLogin();
        } else {
            personalImg();
        }

    }

    private void personalImg() {
        // Position 0 opens the camera and position 1 the gallery chooser; the dialog is dismissed
        // after any tap.
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        dialog.setTitle("上传头像");
        dialog.setCanceledOnTouchOutside(true);
        ListView view = new ListView(getActivity());
        view.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        view.setAdapter(new ArrayAdapter(getActivity(), R.layout.select_dialog_item,
                getResources().getStringArray(R.array.array_select_image_type)));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:/** 直接调用相机拍照 */
                        Intent pickFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The photo goes to a timestamped file in the external storage root; its
                        // URI is kept in mImageCaptureUri so the crop step can read it after
                        // result code 1.
                        mImageCaptureUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                "tmp_avatar_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
                        pickFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                        // When no camera app can take the intent, the ActivityNotFoundException is
                        // only printed and no result arrives.
                        try {
                            pickFromCameraIntent.putExtra("return-data", true);
                            startActivityForResult(pickFromCameraIntent, 1);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:/** 从手机图库中选择 */
                        pickImageFileChooser();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Requests 1 and 3 both lead to the crop chooser,
        // and request 2 carries the cropped image.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 1:/** 相机拍照 */
                    doCropChooser();
                    break;

                case 2:/** 裁剪图片 */
                    // The crop intents ask for return-data, so the bitmap comes back under "data";
                    // it is shown and uploaded only if saving it as Avatar.png in the cache path
                    // succeeds.
                    Bundle extras = data.getExtras();
                    if (null != extras) {
                        Bitmap photo = extras.getParcelable("data");
                        File file = new File(MetaDataUtils.getInstance().readCachePath(), "Avatar.png");
                        if (FileUtils.saveFileFromBitmap(file, photo)) {
                            imvAvatar.setImageBitmap(photo);
                            UploadFileUtils.uploadAvatar(getActivity(), file.getPath());
                        } else {
                            Toast.makeText(getActivity(), "获取头像失败, 请重试.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case 3:/** 相册中选择 */
                    // The gallery item's URI replaces any earlier camera URI before cropping.
                    mImageCaptureUri = data.getData();
                    doCropChooser();
                    break;

            }
        }
    }

    private void doCropChooser() {
        // A null list means no app handles the crop action. Otherwise each option's intent gets
        // the image URI and a request for a 200 by 200 output at a 1:1 aspect ratio.
        ArrayList<ChoosenAppOption> cropOptions = Utils.getChoosenAppOptions(getActivity(), "com.android.camera.action.CROP");
        if (cropOptions == null) {
            Toast.makeText(getActivity(), R.string.can_not_find_image_crop_app, Toast.LENGTH_SHORT).show();
            return;
        } else {
            for (int i = 0; i < cropOptions.size(); i++) {
                ChoosenAppOption option = cropOptions.get(i);
                Intent intent = option.appIntent;
                intent.setData(mImageCaptureUri);
                intent.putExtra("outputX", 200);
                intent.putExtra("outputY", 200);
                intent.putExtra("aspectX", 1);   //裁剪时是否保留图片的比例
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", true);
            }
            // Request code 2 routes the chosen crop app's result to the cropped-bitmap branch of
            // onActivityResult.
            showChooseDialog(cropOptions, R.string.choose_crop_app, 2);
        }
    }

    private void pickImageFileChooser() {
        ArrayList<ChoosenAppOption> options = Utils.getChoosenAppOptions(getActivity(), Intent.ACTION_GET_CONTENT);
        if (options == null) {
            Toast.makeText(getActivity(), R.string.can_not_find_image_crop_app, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Request code 3 routes the picked image's URI to the gallery branch of
            // onActivityResult.
            showChooseDialog(options, R.string.complete_action_using, 3);
        }
    }

    /**
     * Lists the app options; tapping one launches that option's intent with pickType as the
     * request code, which is how onActivityResult knows which step finished. Cancelling does
     * nothing.
     */
    private void showChooseDialog(final ArrayList<ChoosenAppOption> options, int titleId, final int pickType) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
        dialog.setTitle(titleId);
        ListView view = new ListView(getActivity());
        view.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        AppOptionAdapter adapter = new AppOptionAdapter(getActivity(), options);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = options.get(position).appIntent;
                startActivityForResult(intent, pickType);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        dialog.show();
    }

    /**
     * Returns true when logged in; otherwise it starts the asynchronous login as a side effect and
     * returns false at once.
     */
    public boolean isLogin() {
        if (UserOfferUtils.getInstance().isLogin()) {
            return true;
        } else {
            goLogin();
        }
        return false;
    }

    /**
     * Two steps: when the login response has resultcode "000" the user info is requested, and when
     * that response has resultCode "401001" its msisdn is passed to getUserInfo. Any other code
     * stops the flow silently, and JSON errors are only printed.
     */
    public void goLogin() {
        ControlUnionLogin.login(getActivity(), new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("resultcode").equals("000")) {
                        ControlUnionLogin.getUserInfo(getActivity(), new TokenListener() {
                            @Override
                            public void onGetTokenComplete(JSONObject jsonObject) {
                                try {
                                    if (jsonObject.getString("resultCode").equals("401001")) {
                                        getUserInfo(jsonObject.getString("msisdn"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getUserInfo(String phone) {
        // The entity uses the phone number as both phone and nick and fills the remaining fields
        // with fixed values before logging in through UserOfferUtils; updateAdapter then shows the
        // masked number.
        LoginInfoEntity entity = new LoginInfoEntity();
        entity.phone = phone;
        entity.access_key = "";
        entity.user_id = 12345678;
        entity.nick = phone;
        entity.avatar = "http://";
        entity.is_signin = 1;
        entity.tone_count = 0;
        entity.praise_count = 0;
        entity.comment_count = 0;
        entity.area = "";
        entity.operators = "";
        entity.account = new AccountEntity();
        entity.account.account_id = 12345678;
        entity.account.currency = 0;
        entity.account.present = 0;
        UserOfferUtils.getInstance().login(entity);
        Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_LONG).show();
        updateAdapter();
    }

    /**
     * Checks only that user info exists, not the login flag, and starts the login flow when it is
     * missing.
     */
    public boolean isUser() {
        if (UserOfferUtils.getInstance().getUserInfo() != null) {
            return true;
        } else {
            goLogin();
        }
        return false;
    }

    public void showMsg(Context mContext, String msg) {
        // mContext is checked for null, but the toast itself uses getActivity().
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared between the camera or gallery step and doCropChooser; it must be set before the crop
     * intents are built.
     */
    private Uri mImageCaptureUri;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BaseEvent event) {
        // Null or empty event types are ignored. Types "-1", "5", "7", "8", "9" and "13" all
        // refresh the header and grid, and any other type does nothing.
        if (event != null && event.getType() != null && !TextUtils.isEmpty(event.getType())) {
            String eventType = event.getType();
            if ("-1".equals(eventType)) {
                updateAdapter();
            } else if ("5".equals(eventType)) {
                updateAdapter();
            } else if ("7".equals(eventType)) {
                updateAdapter();
            } else if ("8".equals(eventType)) {
                updateAdapter();
            } else if ("9".equals(eventType)) {
                updateAdapter();
            } else if ("13".equals(eventType)) {
                updateAdapter();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getClass() gives the runtime class, so pages created through newInstance are reported as
        // MenuLeftFragment_; onPageStart and onPageEnd are paired through onResume and onPause.
        StatisticsUtils.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.onPageEnd(getClass().getName());
    }
}
