/*
 * Downloads an update APK in the background and hands it to the system package installer. onCreate
 * builds a short-timeout HTTP client and posts an initial notification. onHandleIntent then reads
 * the VersionBean extra, streams the response body into one fixed file, posts throttled
 * EventUpdate progress events on the EventBus, and finally calls installApk. The file stream, body
 * stream and response are closed in finally through closeStream. Progress throttling in both the
 * event loop and sendProgressNotification shares mCurPercent.
 */
package com.draviren.poetry.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.draviren.poetry.Constants;
import com.draviren.poetry.R;
import com.draviren.poetry.beans.VersionBean;
import com.draviren.poetry.eventmsg.EventUpdate;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 更新服务
 */
public class AppUpdateService extends IntentService {

    /**
     * Set to true once a successful response with a body arrives, and checked after the copy loop
     * before installing.
     */
    public static boolean isInstall;
    /**
     * Last percentage reported. A new report goes out only after a jump of more than 5 points.
     */
    private int mCurPercent;
    /**
     * Computed once per process at class load, so the notify, update and cancel calls all address
     * the same notification.
     */
    private static final int NOTIFICATION_ID = UUID.randomUUID().hashCode();
    private OkHttpClient mOkHttpClient;//创建okhttp对象
    //创建通知对象
    private NotificationCompat.Builder mNotificationCompatBuilder;
    private NotificationManager mNotificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        initOkHttpClient();
        createNotification();
    }


    public AppUpdateService() {
        super("app_update");
    }


    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write are each limited to 3 seconds. A read that stalls that long
        // during the download throws and ends in the catch block.
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS);
        builder.readTimeout(3000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS);
        mOkHttpClient = builder.build();
    }


    /**
     * 创建通知
     */
    private void createNotification() {
        // The builder is kept, so later progress updates change the same notification rather than
        // building a new one.
        if (mNotificationCompatBuilder == null) {
            mNotificationCompatBuilder = new NotificationCompat.Builder(getApplicationContext(), "app_update")
                    .setContentTitle("APP更新")
                    .setDefaults(8)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true);
        }
        // The channel id matches the one given to the builder. On Android 8 and later a
        // notification posted to a channel that does not exist is not shown.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder("app_update", NotificationManagerCompat.IMPORTANCE_LOW).setName("应用更新").build());
        //通过构建器来构建通知
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, mNotificationCompatBuilder.build());
    }


    private void sendProgressNotification(long progress, long max) {
        // Example: 300 KB of 1000 KB gives 30. With mCurPercent at 24 the gap of 6 exceeds 5, so
        // the notification is refreshed and 30 is stored; at 29 the gap of 5 is skipped.
        int curPercent = (int) (1.0f * progress / max * 100);
        if (curPercent - mCurPercent > 5) {
            mCurPercent = curPercent;
            if (mNotificationCompatBuilder != null) {
                mNotificationCompatBuilder.setProgress(100, curPercent, false);
                mNotificationCompatBuilder.setContentText(FileUtils.getFileSize(progress) + "/" + FileUtils.getFileSize(max));
                if (mNotificationManager != null) {
                    mNotificationManager.notify(NOTIFICATION_ID, mNotificationCompatBuilder.build());
                }
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            Response response = null;
            long mTotalLength = 0;
            try {
                // AppUpdateManager puts the extra under this key when the user confirms the update
                // dialog.
                VersionBean versionBean = (VersionBean) intent.getSerializableExtra("VersionBean");
                String url = versionBean.getDownload_url();
                Request request = new Request.Builder().url(url).get().build();
                response = mOkHttpClient.newCall(request).execute();
                if (response.isSuccessful() && response.body() != null) {
                    isInstall = true;
                    // This length is the denominator of every percentage computed in the loop
                    // below.
                    mTotalLength = response.body().contentLength();
                    File file = new File(FileUtils.getExternDir(this) + Constants.APK_SAVE_PATH);
                    if (!file.exists()) {
                        //  判断存放APK的路径是否存在  如果不存在则创建
                        file.mkdirs();
                    }
                    // The path is the same for every download, so each run replaces the previous
                    // APK.
                    File fileName = new File(FileUtils.getExternDir(this) + Constants.APK_SAVE_PATH, Constants.APK_NAME + ".apk");
                    if (fileName.exists()) {
                        //     存在则删除
                        fileName.delete();
                    }
                    fileOutputStream = new FileOutputStream(fileName);
                    inputStream = response.body().byteStream();
                    byte[] buf = new byte[1024];
                    int len = 0;
                    int byteSum = 0;
                    // Copies in 1 KB chunks and flushes each one, so the file on disk keeps pace
                    // with byteSum.
                    while ((len = inputStream.read(buf)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                        fileOutputStream.flush();
                        byteSum += len;

                        Log.e("TAGS", "下载进度   ====   " + byteSum);
                        int curPercent = (int) (1.0f * byteSum / mTotalLength * 100);
                        // An event is posted at 0%, whenever the percentage rises more than 5 over
                        // the last post, and at 100% so subscribers see completion. Example:
                        // 1,048,576 of 2,097,152 bytes gives 50.
                        if (curPercent == 0 || curPercent - mCurPercent > 5 || curPercent == 100) {
                            EventUpdate eventUpdate = new EventUpdate();
                            mCurPercent = curPercent;
                            eventUpdate.setDownProgress(curPercent);
                            eventUpdate.setForceUpgrade(versionBean.getForce_update());
                            EventBus.getDefault().post(eventUpdate);
                        }
                    }
                    if (isInstall) {
                        installApk(fileName);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing extra or a network timeout, shows a toast and
                // skips installation.
                CommonUtils.showToast("下载出错");
                e.printStackTrace();

            } finally {
                // Runs on both success and failure. Anything not yet opened is still null, and
                // closeStream skips nulls.
                closeStream(fileOutputStream, inputStream, response);
            }
        }
    }


    /**
     * 安装 APK
     */
    private void installApk(File fileName) {
        // Removes the download notification before the installer takes over.
        mNotificationManager.cancel(NOTIFICATION_ID);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider turns the file into a content URI the installer can read. The authority
        // must match the provider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(
                getApplicationContext(),
                "com.draviren.poetry.provider",
                fileName);
        // Grants the installer read access to the content URI. NEW_TASK is needed because a
        // Service has no activity task to start into.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * Closes each non-null argument in order. An IOException is logged and the loop continues, so
     * one failure does not leave the others open.
     */
    private void closeStream(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
