package com.gardanex.codenote;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.httpservice.model.MyUser;
import com.gardanex.codenote.ui.activity.MainActivity;
import com.gardanex.codenote.ui.activity.MyCodeActivity;
import com.gardanex.codenote.ui.fragment.EditCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditCodeFragment editorTab(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        main.binding.bottomNavigationBar.selectTab(2);
        idle();
        return main.editCodeFragment;
    }

    @Test
    public void explore() {
        EditCodeFragment f = editorTab(new Intent());
        System.out.println("title=" + f.binding.editText.getText() + " code=" + f.binding.textEditor.getText());
        System.out.println("ext=" + f.requireActivity().getExternalFilesDir(""));
        System.out.println("toast=" + ShadowToast.getTextOfLatestToast() + " n=" + ShadowToast.shownToastCount());
    }
}
