/*
 * Shows a countdown that the view updates once a second through a Handler passed in by the caller.
 * startTimer cancels any earlier countdown, resets the counter and posts a self-reposting
 * Runnable. Each tick shows the remaining seconds via secToTime, or clears and hides the view at
 * zero. runTimer and runnable are shared between the two methods.
 */
package com.draviren.poetry.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.draviren.poetry.utils.CommonUtils;

/**
 * @desc: 定时器TextView
 */
public class DaoTextView  extends AppCompatTextView {

    /**
     * Remaining seconds. It is set by closeTimer and decremented once per tick.
     */
    private int runTimer;// 时间
    private Runnable runnable;

    public DaoTextView(Context context) {
        super(context);
    }

    public DaoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer(final int time, final Handler daoHandler){
        // This cancels a countdown that is still running and sets runTimer to time before the new
        // Runnable is created.
        closeTimer(time,daoHandler);
        runnable=new Runnable() {
            @Override
            public void run() {

                // The next tick is posted before checking the count. At zero, closeTimer removes
                // that pending post again, which ends the loop.
                daoHandler.postDelayed(runnable,1000);
                runTimer--;
                // With time 3, the ticks after 1s and 2s show secToTime(2) and secToTime(1). The
                // third tick reaches 0, clears and hides the view. A time of 0 or less hides it on
                // the first tick.
                if(runTimer<=0){
                    //定时器停止
                    closeTimer(time,daoHandler);
                    DaoTextView.this.setText("");
                    DaoTextView.this.setVisibility(View.GONE);
                }else{
                    DaoTextView.this.setText(CommonUtils.secToTime(runTimer));
                    DaoTextView.this.setVisibility(View.VISIBLE);
                }
            }
        };
        // The first update comes one second after the call; startTimer does not change the text
        // before then.
        daoHandler.postDelayed(runnable,1000);

    }

    public void closeTimer(int time, Handler daoHandler){
        // Null only before the first startTimer call.
        if (runnable != null) {
            daoHandler.removeCallbacks(runnable);
        }
        runTimer=time;
    }
}
