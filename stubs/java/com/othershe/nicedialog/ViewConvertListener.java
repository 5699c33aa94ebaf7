// A working replacement for the NiceDialog library's ViewConvertListener, written from the app's calls only.
package com.othershe.nicedialog;

/**
 * Fills a dialog's views once its layout is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
