/*
 * A FrameLayout that takes over touch handling for one list row and reports taps and horizontal
 * swipes through OnItemViewTouchListener. dispatchTouchEvent records the down point and, during
 * moves, keeps the parent from intercepting while horizontal travel exceeds vertical.
 * onInterceptTouchEvent claims every event, so child views never receive touches. onTouchEvent
 * classifies the gesture at ACTION_UP by horizontal distance from the down point.
 */
package com.android.notificationlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DeleteItemView extends FrameLayout {
    /**
     * onItemClick is fired for a short tap and onItemMove for a horizontal swipe. Both are decided
     * at finger-up in onTouchEvent.
     */
    public interface OnItemViewTouchListener{

        void onItemClick();
        void onItemMove();

    }
    public DeleteItemView(Context context) {
        super(context);
    }

    public DeleteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Set on ACTION_DOWN in both dispatchTouchEvent and onTouchEvent to the same pixel
     * coordinates, which are relative to this view.
     */
    public int downX;
    public int downY;

    //记录廊台按下的位置坐标
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("bbb", "=================");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                //告诉父容器,不要拦截down事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();

                // For example, down at (100,50) and a move to (130,60) give disX 30 > disY 10, so
                // the parent is blocked. A move to (105,80) gives 5 < 30, so a parent such as a
                // ListView may take the gesture to scroll.
                int disX =  Math.abs(moveX -downX);
                int disY =  Math.abs(moveY - downY);


                if(disX > disY){
                    //X轴移动距离大于Y轴,不让父容器拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    //父容器可以拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
@Override
public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning true sends every event to this view's own onTouchEvent instead of its children.
    return true;
}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("bbb", "=================");
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                Log.i("bbb", "========ACTION_DOWN=========");

                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                Log.i("bbb", "=========ACTION_UP========");
                int upY = (int) event.getY();
                int disX =  Math.abs(upX -downX);
                int disY =  Math.abs(upY - downY);
                Log.i("bbb",   disX +"===========" + disY);
                // Only horizontal distance decides: under 15 px is a click and over 20 px is a
                // move. A distance from 15 to 20 fires neither, so disX 10 clicks, 25 moves and 17
                // does nothing. disY is only logged.
                if(disX < 15){
                    if(listener != null){
                        listener.onItemClick();
                        Log.i("bbb", "==========onClick=======");
                    }
                }

                if(disX > 20){
                    if(listener != null){
                        listener.onItemMove();
                        Log.i("bbb", "==========onMove=======");
                    }
                }

                break;
        }
        //始终消费触摸事件
        return true;
    }

    public OnItemViewTouchListener listener;
    /**
     * With no listener set, gestures are still consumed but nothing is reported.
     */
    public void setOnItemViewTouchListener(OnItemViewTouchListener listener){
        this.listener = listener;
    }
}
