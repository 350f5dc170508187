/*
 * Edits the user's avatar and nickname. The profile reply (request 1) fills the nickname box and
 * the avatar. A picked gallery image is shown at once and uploaded (request 3), and the returned
 * URL is saved as the new avatar (request 4). Saving the nickname sends request 5 and closes the
 * screen once a reply parses. Both edits pass through edited, which shows the server message, sets
 * the shared flag that MainActivity's onResume checks before reloading its ME tab, and sets result
 * ONE.
 */
package com.welriren.weiyu.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.LoadImageBean;
import com.welriren.weiyu.bean.MainMeBean;
import com.welriren.weiyu.bean.ResponseBean;
import com.welriren.weiyu.constant.Constant;
import com.welriren.weiyu.constant.ConstantCode;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.LoadImgUtil;
import com.welriren.weiyu.util.MyDataUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.StateUtil;
import com.welriren.weiyu.view.ShowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料：头像与昵称
 */
public class MeActivity extends BaseActivity {

    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.btn)
    Button btn;

    private ActivityPresenter activityPresenter;
    /**
     * Holds the loaded avatar, then the uploaded URL; onSuccessData4 stores whatever it holds at
     * that moment.
     */
    private String avatar;

    @Override
    protected int setLayout() {
        return R.layout.activity_me;
    }

    @Override
    protected void init() {
        StateUtil.setLightStatusBar(this, true);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request NINE is matched in onActivityResult.
                startActivityForResult(intent, ConstantCode.NINE);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyUtil.isEmptyText(nickname)) {
                    ShowToast.makeText(context, "昵称不能为空");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("nickname", nickname.getText().toString());
                showLoading();
                // Tag 5 routes the reply to onSuccessData5.
                activityPresenter.postHeadData(Constant.ME_EDIT, map, 5);
            }
        });
    }

    @Override
    protected void initData() {
        activityPresenter.getHeadData(Constant.ME);
    }

    @Override
    protected BasePresenter createPresenter() {
        return activityPresenter = new ActivityPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data is handled; the result code itself is not checked.
        if (requestCode == ConstantCode.NINE && data != null) {
            String path = MyUtil.getFilePath(context, data.getData());
            // The local file is shown before uploading, so the new picture appears while the
            // upload runs.
            headimg.setImageBitmap(BitmapFactory.decodeFile(path));
            showLoading();
            activityPresenter.uploadFile(Constant.UPLOAD_IMG, path, 3);
        }
    }

    @Override
    public void onSuccessData1(Object t) {
        super.onSuccessData1(t);
        if (t instanceof String) {
            MainMeBean bean = GsonUtil.jsonToBean((String) t, MainMeBean.class);
            if (bean != null && bean.getData() != null) {
                // The nickname and the avatar both come from this profile reply.
                nickname.setText(bean.getData().getNickname());
                avatar = bean.getData().getAvatar();
                LoadImgUtil.loadImg(context, avatar, headimg);
            }
        }
    }

    // 上传成功：用返回的地址修改头像
    @Override
    public void onSuccessData3(Object t) {
        if (t instanceof String) {
            LoadImageBean bean = GsonUtil.jsonToBean((String) t, LoadImageBean.class);
            if (bean != null && bean.getData() != null) {
                // The avatar field must be updated before the edit request, because onSuccessData4
                // saves this value locally.
                avatar = bean.getData().getUrl();
                Map<String, String> map = new HashMap<>();
                map.put("avatar", avatar);
                activityPresenter.postHeadData(Constant.ME_EDIT, map, 4);
            }
        }
    }

    // 头像已修改
    @Override
    public void onSuccessData4(Object t) {
        super.onSuccessData4(t);
        // Only a reply that parses updates the stored head image; the screen stays open.
        if (edited(t))
            MyDataUtil.putUserHead(context, avatar);
    }

    // 昵称已修改
    @Override
    public void onSuccessData5(Object t) {
        super.onSuccessData5(t);
        // The screen closes only after a reply that parses, so a failed save keeps the entered
        // nickname on screen.
        if (edited(t))
            finish();
    }

    private boolean edited(Object t) {
        if (t instanceof String) {
            // Any reply that parses counts as done, and the message text comes from the server.
            ResponseBean bean = GsonUtil.jsonToBean((String) t, ResponseBean.class);
            if (bean != null) {
                ShowToast.makeText(context, bean.getMsg());
                MyDataUtil.setMeRefresh(context);
                // Result ONE goes to whichever screen started this one.
                setResult(ConstantCode.ONE);
                return true;
            }
        }
        return false;
    }
}
