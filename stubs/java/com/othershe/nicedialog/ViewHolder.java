// A working replacement for the NiceDialog library's ViewHolder, written from the app's calls only.
package com.othershe.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds views in a dialog's layout, each id looked up once.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
