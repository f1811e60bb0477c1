package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class a extends RelativeLayout {
     public a_2 b = null;
     public Rect a = null;

     public a(Context context) {
          super(context);

          if (null == a) {
               a = new Rect();
          }
     }

     @Override
     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       int originHeight = MeasureSpec.getSize(heightMeasureSpec);
          
          // 获取Activity的对象
          Activity activity = (Activity) getContext();

          // 获取屏幕显示范围
          activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(a);
          // 获取状态栏的高度
          int statusBarHeight = a.top;
          
          WindowManager manager = activity.getWindowManager();
          Display display = manager.getDefaultDisplay();  
          // 计算实际的键盘显示高度
          int keyBoardHight = display.getHeight() - statusBarHeight - originHeight;

          if (null != b ) {
               if (originHeight != 0) {
                    if (keyBoardHight > 100) {
                         b.b(Math.abs(a.height()) - getPaddingBottom() - getPaddingTop());
                    } else {
                         b.a();
                    }
               }
          }
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
     }


     public interface a_2 {
         void b(int keyBoardHeight);
          void a();
     }
   
}
