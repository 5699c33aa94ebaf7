/*
 * Shows a progress spinner in a Dialog. Its content comes from the loading layout, inflated in the
 * constructor. Back presses and touches outside the dialog close it.
 */
package com.draviren.poetry.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.draviren.poetry.R;

public class Loading extends Dialog {

    private LayoutInflater mInflater;
    private View mView;
    private ProgressBar pb = null;
    /**
     * themeResId is passed to Dialog and sets the dialog's window style.
     */
    public Loading(Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(context);
        // The layout is inflated with no parent and then set as the whole content view.
        mView = mInflater.inflate(R.layout.loading, null);
        pb = mView.findViewById(R.id.L8_progressbar1);
        setContentView(mView);
        setCancelable(true);//设置是否可取消
        setCanceledOnTouchOutside(true);//设置触摸外部是否可取消
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
