// A working replacement for the NiceDialog library's NiceDialog, written from the app's calls only.
package com.othershe.nicedialog;

/**
 * The dialog the app builds: NiceDialog.init().setLayoutId(..).setConvertListener(..), then the
 * BaseNiceDialog setters and show(..).
 */
public class NiceDialog extends BaseNiceDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public void cancelDialog() {
        dismissAllowingStateLoss();
    }
}
