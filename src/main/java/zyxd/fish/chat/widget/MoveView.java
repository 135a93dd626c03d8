/*
 * Draggable box that follows a finger across the screen. onTouchEvent records the touch point on
 * ACTION_DOWN, moves the view by the finger's offset with moveBy on ACTION_MOVE, and on ACTION_UP
 * reports whether a drag happened and stores the final position in layout params. moveBy shifts
 * the view with layout() and snaps it back inside the screen when it crosses an edge, using fixed
 * 80dp by 100dp box sizes rather than the measured size.
 */
package zyxd.fish.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.callback.CallbackBoolean;

import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.DebugLog;

public class MoveView extends FrameLayout {
    private int startX;
    private int startY;
    private boolean isMove;
    int screenWidth;
    /**
     * Clamp width and height are fixed at 80dp and 100dp, and they match the size given to the
     * layout params on ACTION_UP.
     */
    int viewWidth = AppUtils.dpToPx(80);
    int screenHeight;
    int viewHeight ;
    private CallbackBoolean callback;

    public MoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
         screenWidth = AppUtils.getScreenWidth(AppContextHolder.Companion.getApplication().getApplicationContext());
        viewHeight = AppUtils.dpToPx(100f);
         // The clamp height includes the navigation bar, so the box may be dragged down over it.
         screenHeight = AppUtils.getScreenHeight(AppContextHolder.Companion.getApplication().getApplicationContext())+ AppUtils.getNavigationBarHeight();
         DebugLog.logPrint("当前视频封面悬浮窗："+getX()+"_"+ getY());
    }

    /**
     * Shifts all four edges by the offset, lays the view out there, and then lays it out again
     * inside the screen if it crossed an edge.
     */
    public void moveBy(int offsetX,int offsetY){
        int tempRight = offsetX + getRight();
        int tempLeft = offsetX + getLeft();
        int tempTop = offsetY + getTop();
        int tempBottom = offsetY + getBottom();
        DebugLog.logPrint("当前视频封面悬浮窗 高度"+screenHeight+"_"+ viewHeight);
        DebugLog.logPrint("当前视频封面悬浮窗 1_"+ getX());
        DebugLog.logPrint("当前视频封面悬浮窗 1_"+ getTop()+"_"+ getBottom());
        layout(tempLeft, tempTop, tempRight, tempBottom);
        boolean isRePosition=false;
        // A side is snapped only when both of its bounds test past the limit. Example: viewWidth
        // 240px, view at 10..250, offsetX -30 gives -20..220; -20 < 0 and 220 < 240, so it snaps
        // to 0..240.
        if (tempLeft<0){
            if (tempRight<viewWidth){
                isRePosition=true;
                tempLeft=0;
                tempRight=viewWidth;
            }
        }
        if (tempLeft>screenWidth-viewWidth){
            if (tempRight>screenWidth){
                isRePosition=true;
                tempLeft=screenWidth-viewWidth;
                tempRight=screenWidth;
            }
        }
        if (tempTop<0){
            if (tempBottom<viewHeight){
                isRePosition=true;
                tempTop=0;
                tempBottom=viewHeight;
            }
        }
        // Bottom snap. Example: screenHeight 2000, viewHeight 300, bottom moved to 2050 with top
        // 1750; 1750 > 1700 and 2050 > 2000, so the view snaps to 1700..2000.
        if (tempTop>screenHeight-viewHeight){
            if (tempBottom>screenHeight){
                isRePosition=true;
                tempTop=screenHeight-viewHeight;
                tempBottom=screenHeight;
            }
        }
        if (isRePosition){
            layout(tempLeft, tempTop, tempRight, tempBottom);
        }
        DebugLog.logPrint("当前视频封面悬浮窗 2_"+ getX());
        DebugLog.logPrint("当前视频封面悬浮窗 2_"+ getTop()+"_"+ getBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // xy 当前的位置坐标  move时
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove=false;
                // 获取点下那一瞬间的坐标
                startX = (int) event.getX();
                startY = (int) event.getY();
                break;
            // event.getX() is relative to this view, so once the view has moved by the delta the
            // finger sits near startX again; x - startX is therefore the step since the last move,
            // not since ACTION_DOWN.
            case MotionEvent.ACTION_MOVE:
                // 移动后的坐标 - 按下去那一瞬间的坐标  = 增量
                int deltaX = x - startX;
                int deltaY = y - startY;

                // Either axis must move more than 5px. Smaller moves do not move the box, and the
                // touch still counts as a tap.
                if (Math.abs(deltaX)>5||Math.abs(deltaY)>5){//防止滑动后触发点击事件
                    moveBy(deltaX, deltaY);
                    isMove=true;
                }
                break;
                case MotionEvent.ACTION_UP:
                    // isMove is reset only when a callback is set; the next ACTION_DOWN resets it
                    // anyway.
                    if (callback!=null){
                        callback.onBack(isMove);
                        isMove=false;
                    }

                int w=AppUtils.dpToPx(80f);
                int h=AppUtils.dpToPx(100f);
                // Copies the current left and top into margins, so a later layout pass by the
                // parent keeps the box where it was dropped instead of returning it to its old
                // position.
                FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(w, h);
                l.leftMargin = getLeft();
                l.topMargin = getTop();
                l.setMargins(getLeft(), getTop(), 0, 0);
                setLayoutParams(l);
                break;
        }

        // Always consumes the event, so this view keeps getting the whole gesture, including MOVE
        // and UP.
        return true;
    }


    public void setCallback(CallbackBoolean ci){
        callback=ci;
    }
}
