/*
 * When any broadcast arrives while MyApplication reports the app is not in the foreground, brings
 * MainActivity up; in the foreground nothing happens.
 */
package com.draviren.poetry.recive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draviren.poetry.MyApplication;
import com.draviren.poetry.view.MainActivity;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {

        if (!((MyApplication) context.getApplicationContext()).isForeground()){

            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP
            // finishes activities above an existing MainActivity.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);

        }
    }

}
