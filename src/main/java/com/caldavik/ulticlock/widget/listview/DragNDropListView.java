/*
 * ListView whose rows of type 2 can be dragged by pressing in a right-hand strip as wide as
 * image_move_width. On press it copies the row's drawing cache into a floating ImageView added
 * through WindowManager. The image follows the finger on move and is removed on any other action.
 * The drop listener then gets the start and end positions if the drop lands past position 2. A
 * press in the same strip on position 1 goes to the outside-touch listener instead. isDragging
 * carries the drag state between the events of one gesture; other touches get normal ListView
 * handling.
 */
package com.caldavik.ulticlock.widget.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenrelin.listview.DragListener;
import com.fenrelin.listview.PositionListener;
import com.fenrelin.listview.RemoveListener;
import com.caldavik.ulticlock.widget.R;
import com.caldavik.ulticlock.widget.model.ListViewItem;

public class DragNDropListView extends ListView {
    Context context;
    /**
     * Adapter position where the drag began, read again at drop time to find the row to release.
     */
    int dragPosition;
    int dropPosition;
    /**
     * Vertical shift that keeps the floating image at the same place under the finger as the
     * original row.
     */
    int touchYOffset;
    boolean isDragging;
    ImageView dragView;
    OnOutsideTouchListener locationListener;
    PositionListener dropListener;
    DragListener dragListener;
    RemoveListener removeListener;

    /**
     * Does nothing when no overlay exists. childPosition indexes visible children, so getChildAt
     * gives null to the drag listener if the row has scrolled away. Clearing the drawable drops
     * the image's hold on the bitmap copy.
     */
    private void removeDragView(int childPosition) {
        if (dragView != null) {
            if (dragListener != null) {
                dragListener.onDragEnd(getChildAt(childPosition));
            }


            dragView.setVisibility(View.GONE);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }
    }

    private void moveDragView(int x, int y) {
        if (dragView != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) dragView.getLayoutParams();
            layoutParams.x = x;
            // x always arrives as 0 from onTouchEvent, so the image moves only vertically. The
            // drag listener is given a null view on each move.
            layoutParams.y = y - touchYOffset;
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.updateViewLayout(dragView, layoutParams);

            if (dragListener != null) {
                dragListener.onItemMove(x, y, null);
            }
        }
    }

    private void createDragView(int childPosition, int y) {
        // Removing any earlier overlay first keeps at most one floating image on screen.
        removeDragView(childPosition);
        try {
            // Forcing a layout makes getChildAt reflect the current adapter state. An
            // IllegalStateException here is printed and the method carries on.
            layoutChildren();
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
        View childView = getChildAt(childPosition);

        if (childView != null) {

            childView.setDrawingCacheEnabled(true);

            if (dragListener != null) {
                dragListener.onDragStart(childView);
            }

            // Copying the cache gives the overlay its own bitmap, which is not affected when the
            // row redraws.
            Bitmap drawingcache = Bitmap.createBitmap(childView.getDrawingCache());
            WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
            layoutparams.gravity = Gravity.TOP;
            layoutparams.x = 0;
            layoutparams.y = y - touchYOffset;

            layoutparams.height = LayoutParams.WRAP_CONTENT;
            layoutparams.width = LayoutParams.WRAP_CONTENT;
            // Not focusable and not touchable, so touches keep reaching the list. Layout-in-screen
            // with no limits, together with TOP gravity, measures y from the top of the screen.
            layoutparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            layoutparams.format = PixelFormat.TRANSLUCENT;
            layoutparams.windowAnimations = 0;
            Context mcontext = getContext();
            ImageView imageview = new ImageView(mcontext);
            imageview.setImageBitmap(drawingcache);
            WindowManager windowmanager = (WindowManager) mcontext
                    .getSystemService(Context.WINDOW_SERVICE);
            windowmanager.addView(imageview, layoutparams);
            dragView = imageview;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int touchAction = motionEvent.getAction();
        int touchX = (int) motionEvent.getX();
        int touchY = (int) motionEvent.getY();
        int viewwidth = getWidth();

        // Read on every event, so the hotspot follows the current resource value; with width 480
        // and 48 px, touches at x above 432 fall in the strip.
        float moveWidth = context.getResources().getDimension(R.dimen.image_move_width);


        // A hotspot press requires that the outside-touch listener has been set.
        boolean locationHotspot = touchX > (viewwidth - moveWidth) && pointToPosition(touchX, touchY) == 1;
        if (touchAction == MotionEvent.ACTION_DOWN && locationHotspot) {
            locationListener.onOutsideTouch();
            isDragging = false;
            // Returning false on a press means the list does not take the gesture, so it gets none
            // of the gesture's later events.
            return false;
        }


        // Off any row pointToPosition gives INVALID_POSITION and getItemAtPosition gives null,
        // which the next check rejects.
        ListViewItem listViewItem = (ListViewItem) getItemAtPosition(pointToPosition(touchX, touchY));


        if (touchAction == MotionEvent.ACTION_DOWN && touchX > (viewwidth - moveWidth) && listViewItem != null && listViewItem.getTypeItem() == 2) {
            isDragging = true;
        }
        if (!isDragging) {

            return super.onTouchEvent(motionEvent);
        }

        // Do drag
        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = pointToPosition(touchX, touchY);
                if (dragPosition == INVALID_POSITION) {
                    break;
                }
                int childPosition = dragPosition - getFirstVisiblePosition();
                touchYOffset = touchY - getChildAt(childPosition).getTop();
                // Converts to screen coordinates. With row top 100, touchY 130 and rawY 330, the
                // offset is 30 − 200 = −170. The image's y is then 130 + 170 = 300, the row's top
                // on screen.
                touchYOffset -= ((int) motionEvent.getRawY()) - touchY;
                createDragView(childPosition, touchY);
                moveDragView(0, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                moveDragView(0, touchY);
                break;
            // Up, cancel and any other action end the drag.
            default:
                isDragging = false;
                dropPosition = pointToPosition(touchX, touchY);
                removeDragView(dragPosition - getFirstVisiblePosition());
                // Drops onto positions 0 to 2 and drops outside any row are never reported.
                if (dropListener != null && dragPosition != INVALID_POSITION && dropPosition != INVALID_POSITION && dropPosition > 2) {
                    dropListener.onPositionChanged(dragPosition, dropPosition);
                }
                break;
        }


        // Consuming every drag event keeps the list from scrolling or clicking during the drag.
        return true;


    }

    public DragNDropListView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
    }


    public void setDragListener(DragListener draglistener) {
        dragListener = draglistener;
    }

    public void setDropListener(PositionListener droplistener) {
        dropListener = droplistener;
    }

    public void setOnOurLocationListener(OnOutsideTouchListener onOurLocationListener) {
        this.locationListener = onOurLocationListener;
    }

    public void setRemoveListener(RemoveListener removelistener) {
        removeListener = removelistener;
    }
}
