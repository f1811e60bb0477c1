/*
 * A RelativeLayout that decides on each measure pass whether the soft keyboard is showing and
 * tells an optional listener. onMeasure subtracts the offered height and the status bar height
 * (the top of the window's visible frame) from the display height, and a remainder above 100
 * pixels counts as an open keyboard. The context must be an Activity, since onMeasure casts it.
 */
package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class KeyboardDetectorLayout extends RelativeLayout {
     public KeyboardListener listener = null;
     public Rect visibleFrame = null;

     public KeyboardDetectorLayout(Context context) {
          super(context);

          if (null == visibleFrame) {
               visibleFrame = new Rect();
          }
     }

     @Override
     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       int originHeight = MeasureSpec.getSize(heightMeasureSpec);
          
          // 获取Activity的对象
          Activity activity = (Activity) getContext();

          // 获取屏幕显示范围
          activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
          // 获取状态栏的高度
          int statusBarHeight = visibleFrame.top;
          
          WindowManager manager = activity.getWindowManager();
          Display display = manager.getDefaultDisplay();  
          // 计算实际的键盘显示高度
          int keyBoardHight = display.getHeight() - statusBarHeight - originHeight;

          if (null != listener ) {
               // A zero height, as in an unconstrained pass, is skipped, so such a pass reports
               // neither state.
               if (originHeight != 0) {
                    if (keyBoardHight > 100) {
                         // The value passed on is the visible frame's height minus vertical
                         // padding, not the keyboard height computed above.
                         listener.onKeyboardShown(Math.abs(visibleFrame.height()) - getPaddingBottom() - getPaddingTop());
                    } else {
                         listener.onKeyboardHidden();
                    }
               }
          }
          // The listener is told before the normal measure runs, so it sees each pass before
          // children are sized.
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
     }


     public interface KeyboardListener {
         void onKeyboardShown(int keyBoardHeight);
          void onKeyboardHidden();
     }
   
}
