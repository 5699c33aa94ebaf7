/*
 * Sets up process-wide services at startup and offers login checks. MultiDex is installed in
 * attachBaseContext, and then onCreate initializes Fresco, stores the instance for getAppContext,
 * optionally initializes the ad manager, and registers lifecycle callbacks that count started
 * activities for isForeground. The static login checks read the saved token from SharedPreUtils.
 */
package com.draviren.poetry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.utils.SharedPreUtils;
import com.draviren.poetry.utils.TTAdManagerHolder;
import com.draviren.poetry.view.activity.LoginActivity;

public class MyApplication extends Application {
    private static MyApplication app;
    public static boolean isBaidu = true;
    /**
     * Counts activities that have started and not yet stopped; for example, A starts (1), B starts
     * (2), A stops (1), so isForeground stays true during a switch.
     */
    private int appCount = 0;

    /**
     * Returns null until init has run inside onCreate.
     */
    public static Context getAppContext() {
        return app;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can load.
        super.attachBaseContext(base);

        /*用来支持app的分包*/
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        init();

        //检测app是否属于后台
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public boolean isForeground(){
        return appCount > 0;
    }

    private void init() {
        app = this;
        // The empty default covers a key that was never written, in which case ad initialization
        // is skipped for this process.
        String showSecrect = SharedPreUtils.getInstance().getString(Constants.is_show_private,"");


        if (!TextUtils.isEmpty(showSecrect)) {
            /**穿山甲广告初始化*/
            if(CommonUtils.isAdShow()){
                TTAdManagerHolder.init(this);
            }
        }
    }

    public static boolean checkIsLogin(Context context) {
        String token = SharedPreUtils.getInstance().getString(Constants.USER_TOKEN,"");
        if (TextUtils.isEmpty(token)) {
            Intent mIntent = new Intent(context, LoginActivity.class);
            // NEW_TASK is needed because the given context may be the application rather than an
            // Activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
            // A false result means the login screen has already been launched.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the same token test as checkIsLogin but doesn't open the login screen.
     */
    public static boolean checkLoginOnly(Context context) {
        String token = SharedPreUtils.getInstance().getString(Constants.USER_TOKEN,"");
        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }
}
