/*
 * Acts as a launch gate: it asks the update endpoint whether a newer Android build exists, then
 * either goes on to MainActivity or offers an update. onSuccessData1 stores the download url. For
 * a newer version it shows a dialog with a cancel choice, or, when the update is mandatory, a
 * one-button dialog, and in that case it sets must. Accepting starts loadNewVersionProgress, which
 * downloads the APK on a background thread into app storage and checks that its package name and
 * signature set match this app. It then hands the file to the system installer.
 */
package com.welriren.weiyu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.welriren.weiyu.MainActivity;
import com.welriren.weiyu.R;
import com.welriren.weiyu.base.BaseActivity;
import com.welriren.weiyu.base.BasePresenter;
import com.welriren.weiyu.bean.HomeUpdateBean;
import com.welriren.weiyu.presenter.ActivityPresenter;
import com.welriren.weiyu.util.GsonUtil;
import com.welriren.weiyu.util.MyUtil;
import com.welriren.weiyu.util.PermissionUtils;
import com.welriren.weiyu.view.ShowAlertDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class HomeActivity extends BaseActivity {

    private ActivityPresenter activityPresenter;
    /**
     * Download address from the last update reply. The download thread reads it later, so it has
     * to be set before either dialog's accept button is used.
     */
    private String url;
    // 强制更新：授权后重新弹出的仍是强制更新框
    private boolean must;

    @Override
    protected int setLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected BasePresenter createPresenter() {
        activityPresenter = new ActivityPresenter(this);
        return activityPresenter;
    }

    private void requestData() {
        activityPresenter.getData("index.php/api/update");
    }

    @Override
    public void onSuccessData1(Object data) {
        if (data instanceof String) {
            data = GsonUtil.jsonToBean(((String) data), HomeUpdateBean.class);
            if (data != null) {
                HomeUpdateBean.DataBean dataBean = ((HomeUpdateBean) data).getData();
                //is_must：-1已是最新版，0:不强制更新，1:强制更新
                if (dataBean != null) {
                    url = dataBean.getAndroid_url();
                    // A value other than the three listed matches no case, which leaves this
                    // screen open with nothing shown.
                    switch (dataBean.getIs_must()) {
                        case "-1"://已是最新版
                            //启动首页Activity
                            startActivity(new Intent(context, MainActivity.class));
                            // finish removes this gate from the back stack, so Back from
                            // MainActivity does not return here.
                            finish();
                            break;
                        case "0":
                            // Versions are compared part by part as numbers, so "1.10" is newer
                            // than "1.9".
                            if (isNewer(dataBean.getVersion(), MyUtil.getVersionName(context))) {
                                //提示更新，弹窗显示取消按钮
                                showDialogUpdate();
                            } else {//无需更新，启动首页Activity
                                startActivity(new Intent(context, MainActivity.class));
                                finish();
                            }
                            break;
                        case "1":
                            //弹窗更新一个按钮，点击后更新
                            if (isNewer(dataBean.getVersion(), MyUtil.getVersionName(context))) {
                                //提示更新，弹窗不显示关闭按钮
                                must = true;
                                showDialogUpdate2();
                            } else {//无需更新，启动首页Activity
                                startActivity(new Intent(context, MainActivity.class));
                                finish();
                            }
                            break;
                    }

                }
            }
        }
    }


    /**
     * 版本号逐段按整数比较：version 比 installed 新时为 true，如 1.10 比 1.9 新
     */
    private static boolean isNewer(String version, String installed) {
        // Each side is split on dots, and missing trailing parts count as 0, so "1.2" against
        // "1.2.0" is equal and gives false. Example: 1.10 against 1.9 gives parts 1,10 and 1,9;
        // the first pair ties, and 10 > 9 returns true at the second pair.
        String[] a = String.valueOf(version).split("\\.");
        String[] b = String.valueOf(installed).split("\\.");
        for (int i = 0; i < a.length || i < b.length; i++) {
            int x = i < a.length ? MyUtil.getInt(a[i]) : 0;
            int y = i < b.length ? MyUtil.getInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // When every part is equal the server version is not newer, so the caller starts
        // MainActivity.
        return false;
    }

    /**
     * 弹出只有一个按钮的对话框（强制更新使用）
     */
    private void showDialogUpdate2() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflateView = View.inflate(context, R.layout.dialog_update, null);
        TextView tvDefine = inflateView.findViewById(R.id.define);

        dialog.setView(inflateView);
        // Touches outside the dialog do not close it, while cancelling with Back is left enabled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflateView);
        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only if the storage check passes. The dialog closes either
                // way, and onRequestPermissionsResult reopens it after a grant.
                if (PermissionUtils.checkExternalStoragePermission(HomeActivity.this)) {
                    loadNewVersionProgress();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }




    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * 弹出有两个按钮的对话框（非强制更新使用）
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    private void showDialogUpdate() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View inflateView = View.inflate(context, R.layout.dialog_home, null);
        TextView tvCancel = inflateView.findViewById(R.id.cancel);
        TextView tvDefine = inflateView.findViewById(R.id.define);

        dialog.setView(inflateView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflateView);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动首页Activity
                startActivity(new Intent(context, MainActivity.class));
                // The user declined the optional update, so startup continues as if no update
                // existed.
                finish();
                dialog.dismiss();
            }
        });

        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.checkExternalStoragePermission(HomeActivity.this)) {
                    loadNewVersionProgress();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * 更新App的方法
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    private void loadNewVersionProgress() {
        final ProgressDialog pd; //进度条对话框
        pd = new ProgressDialog(this);
        // With the horizontal style and the max set to 100 by getFileFromServer, progress reads as
        // a percentage. The dialog cannot be cancelled while the download runs.
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);
        pd.setMessage("更新中......");
        pd.show();
        // Network and file work run off the main thread. The dialog is dismissed on every exit: a
        // mismatched file, a finished install launch, or any exception.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer(url, pd);
                    // A file that is not the same package with the same signature set is deleted
                    // and never installed.
                    if (!isSignedLikeInstalledApp(file)) {
                        file.delete();
                        pd.dismiss();
                        return;
                    }
                    // A fixed 3000 ms wait comes before the installer launch, and the progress
                    // dialog stays up during it.
                    sleep(3000);
                    installApk(file);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }.start();

    }

    /**
     * 校验下载的APK与当前应用包名、签名一致
     */
    private boolean isSignedLikeInstalledApp(File file) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // GET_SIGNATURES reads the archive's signing certificates. A null result means the file
        // could not be parsed as a package, and the check fails.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        // Looking up this app's own package is expected to succeed. A NameNotFoundException would
        // propagate to the download thread's catch.
        PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        if (installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        // The certificates are compared as sets, so their order and repeats do not matter. The
        // download passes only when both sets hold exactly the same signatures.
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }

    /**
     * 从服务器中下载APK
     */
    private File getFileFromServer(String urlPath, ProgressDialog pd) throws Exception {
        File file = null;
        // Without mounted external storage nothing is downloaded and null is returned. The
        // caller's use of it then ends in its catch block, which dismisses the dialog.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(urlPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            pd.setMax(100);//设置进度条的最大值
            InputStream is = conn.getInputStream();
            // The millisecond timestamp prefix makes each download a new file instead of
            // overwriting an earlier one.
            String name = System.currentTimeMillis() + "gmax.apk";
            String path;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                path = context.getExternalFilesDir(null).getPath() + "/" + name;
            } else {
                path = context.getFilesDir().getPath() + "/" + name;
            }
            file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                pd.setProgress((int) (total * 100L / conn.getContentLength()));
            }
            fos.close();
            bis.close();
            is.close();
        }
        return file;
    }

    /**
     * 安装App
     */
    private void installApk(File file) {
        Log.e("1111", Build.VERSION.SDK_INT + ":::::" + file.getAbsolutePath());

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //版本在7.0以上是不能直接通过uri访问的
            apkUri = FileProvider.getUriForFile(context, "com.welriren.weiyu.fileProvider", file);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Log.e("ddddd", apkUri.toString());
        // This MIME type routes the Intent to the system package installer.
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For the storage request, a grant reopens the update dialog that was showing; a denial
            // offers settings or continuing to MainActivity.
            case PermissionUtils.REQUEST_STORAGE:
                // An empty grantResults, as from an interrupted request, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (must) {
                        showDialogUpdate2();
                    } else {
                        showDialogUpdate();
                    }
                } else {
                    final ShowAlertDialog dialog = new ShowAlertDialog(context);
                    dialog.setTitle("拒绝权限提示");
                    dialog.setMessage("该功能需要开启权限后才能使用");
                    dialog.setCancelTitle("取消");
                    dialog.setDefineTitle("去设置");
                    dialog.setOnDialogClickListener(new ShowAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onCancelClick() {
                            //启动首页Activity
                            startActivity(new Intent(context, MainActivity.class));
                            finish();
                            dialog.dismiss();
                        }

                        @Override
                        public void onDefineClick() {
                            // Opens this app's details page in system settings so the permission
                            // can be granted by hand; this screen stays open behind it.
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

}
