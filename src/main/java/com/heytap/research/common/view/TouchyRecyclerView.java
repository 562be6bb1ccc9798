/*
 * A RecyclerView whose touch dispatch is the standard one, except that on each press it first runs
 * a child lookup at the touch point; the no-child-click listener hook accepts a listener and keeps
 * nothing.
 */
package com.heytap.research.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchyRecyclerView extends RecyclerView {
    public TouchyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            findChildViewUnder(ev.getX(), ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnNoChildClickListener(OnNoChildClickListener listener) {

    }

    public interface OnNoChildClickListener {

    }
}
