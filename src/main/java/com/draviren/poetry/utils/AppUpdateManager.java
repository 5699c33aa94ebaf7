/*
 * Checks the server for a newer app version and, when one exists, asks the user to download it.
 * getIsNeedUpdate posts to the update endpoint and compares the returned latest version with the
 * installed version code. It reports the result to the caller through the main-thread handler and,
 * if an update is needed, shows a dialog. Confirming that dialog starts AppUpdateService with the
 * VersionBean as an extra. Callers get one shared instance through getInstance, which also owns
 * the HTTP client and handler.
 */
package com.draviren.poetry.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.draviren.poetry.Constants;
import com.draviren.poetry.beans.VersionBean;
import com.draviren.poetry.net.OkhttpSignUtils;
import com.draviren.poetry.services.AppUpdateService;
import com.draviren.poetry.widgets.Loading;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppUpdateManager {


    private static final String MEDIA_TYPE = "application/json;charset=utf-8";//json请求头
    private OkHttpClient mOkHttpClient;//创建okhttp对象
    private Handler mMainHandler;//主线程handler
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static AppUpdateManager mInstance;//单例
    private static Gson gson = new Gson();


    //单例模式
    public static AppUpdateManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, under the
        // lock, stops two threads that both passed the outer check from creating two instances.
        if (mInstance == null) {
            synchronized (AppUpdateManager.class) {
                if (mInstance == null) {
                    mInstance = new AppUpdateManager();
                }
            }
        }
        return mInstance;
    }

    //实例化OkhttpClient  实例化Handler
    private AppUpdateManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        builder.readTimeout(5000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(5000, TimeUnit.MILLISECONDS);
        mOkHttpClient = builder.build();
        // Bound to the main looper, so runnables posted through it run on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }


    // app更新回调接口
    public interface OnAppUpdateCallBack {
        /**
         * Receives true when the server's latest version is above the installed version code.
         * Receives false otherwise, including on a non-200 code or a parse error.
         */
        void isNeedUpdate(boolean isUpdate);
    }

    public void getIsNeedUpdate(final Activity context, final OnAppUpdateCallBack callBack, boolean isShowDialog, Loading loading) {
        // The loading widget is shown before the request when one is passed. The request itself
        // carries an empty parameter map.
        if (loading != null) loading.show();
        HashMap<String, String> hashMap = new HashMap<>();
        OkhttpSignUtils okhttpSignUtils = new OkhttpSignUtils();
        okhttpSignUtils.init(context, false);
        okhttpSignUtils.enqueuePost(Constants.api_checkupdate, hashMap, false, new OkhttpSignUtils.PostListener() {
            @Override
            public void postSuccessful(String s) {
                super.postSuccessful(s);
                try {
                    JSONObject mJSONObject = JSONObject.parseObject(s);
                    // Only code 200 counts as a valid answer. Any other code reports false and
                    // shows no dialog.
                    int code = mJSONObject.getIntValue("code");
                    if (code == 200) {
                        VersionBean versionBean = JSONObject.parseObject(mJSONObject.getString("data"), VersionBean.class);
                        int localVersionCode = CommonUtils.getLocalVersionCode(context);
                        // Example: latest_version 12 against an installed version code of 11 gives
                        // true; equal versions give false.
                        boolean isNeedUp = versionBean.getLatest_version() > localVersionCode;
                        // The callback goes through the main handler so the caller can update
                        // views directly.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.isNeedUpdate(isNeedUp);
                                }
                            }
                        });
                        // The dialog is requested right after the callback is queued and does not
                        // depend on what the callback does.
                        if (isNeedUp) {
                            showAppUpdateDialog(context, versionBean);
                        }
                    } else {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.isNeedUpdate(false);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Malformed JSON or missing data fields land here and are reported as no
                    // update needed.
                    e.printStackTrace();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.isNeedUpdate(false);
                            }
                        }
                    });
                }
            }
        });
    }

    private void showAppUpdateDialog(final Activity context, VersionBean versionBean) {
        // Dialogs must be built on the UI thread, so the work is moved onto the Activity's thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A force_update of 1 gives a dialog with no cancel button that cannot be
                // dismissed any other way. Any other value adds a cancel button.
                if (versionBean.getForce_update() == 1) {
                    new AlertDialog.Builder(context)
                            .setTitle("强制更新")
                            .setMessage(versionBean.getRelease_log())
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The key must match the one AppUpdateService reads with
                                    // getSerializableExtra.
                                    Intent intentService = new Intent(context, AppUpdateService.class);
                                    intentService.putExtra("VersionBean", versionBean);
                                    context.startService(intentService);
                                    arg0.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create().show();
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle("更新提示")
                            .setMessage(versionBean.getRelease_log())
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent intentService = new Intent(context, AppUpdateService.class);
                                    intentService.putExtra("VersionBean", versionBean);
                                    context.startService(intentService);
                                    arg0.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                // Cancel only closes the dialog, so no download starts.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //do nothing
                                }
                            })
                            .create().show();
                }
            }
        });


    }


    private void getDownlandInputStream() {


    }


    /**
     * Has the same single-method shape as OnAppUpdateCallBack, but getIsNeedUpdate takes
     * OnAppUpdateCallBack.
     */
    public interface OnCheckUpdateCallBack {
        void isNeedUpdate(boolean isUpdate);
    }

}
