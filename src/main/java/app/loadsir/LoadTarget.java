/*
 * Holds the view that LoadSir replaces, with its context, the parent it sat in and its child index
 * there, so the view can be put back in the same place; nothing changes after construction.
 */
package app.loadsir;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The content LoadSir takes over: its context, its former parent and its position there. */
public class LoadTarget {
    private final Context context;
    private final ViewGroup parentView;
    private final View view;
    private final int index;

    public LoadTarget(Context context, ViewGroup parentView, View view, int index) {
        this.context = context;
        this.parentView = parentView;
        this.view = view;
        this.index = index;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public View getView() {
        return view;
    }

    public int getIndex() {
        return index;
    }
}
