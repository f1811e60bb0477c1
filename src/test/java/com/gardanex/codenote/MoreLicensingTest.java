/*
 * Robolectric tests of the version-history and licence screens. Each test saves records into the
 * in-memory Bmob tables and starts the screen. It then idles the main looper so the posted query
 * answers reach the adapter. Finally it gives the list a size, so rows exist to read, and checks
 * row texts and the Intent that a tap or the fab starts.
 */
package com.gardanex.codenote;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardanex.codenote.httpservice.model.Licensing;
import com.gardanex.codenote.httpservice.model.More;
import com.gardanex.codenote.ui.activity.LicensingActivity;
import com.gardanex.codenote.ui.activity.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.gardanex.codenote.Records.laidOut;
import static com.gardanex.codenote.Records.save;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreLicensingTest {

    @Test
    public void moreListsTheVersionsNewestFirstAndShares() {
        More first = new More();
        first.setVersion("1.0");
        first.setUpdateContent("first release");
        save(first);
        More second = new More();
        second.setVersion("1.1");
        second.setUpdateContent("dark theme");
        // The two records are likely created within the same second, so the newest-first order
        // checked below can only rest on the creation sequence that save records, not on createdAt
        // alone.
        save(second);

        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The activity's Bmob answers are posted to the main looper rather than delivered at once;
        // without this idle the adapter would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // An unlaid RecyclerView has no child views, so getChildAt(0) would be null until laidOut
        // gives it a fixed size.
        RecyclerView list = laidOut(activity.binding.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1.1", ((TextView) list.getChildAt(0).findViewById(R.id.version)).getText().toString());
        assertEquals("dark theme", ((TextView) list.getChildAt(0).findViewById(R.id.update_content)).getText().toString());

        activity.binding.fab.performClick();
        // The fab must start a chooser, i.e. a share sheet, and not a plain send Intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void licensingOpensTheTappedLicence() {
        Licensing licensing = new Licensing();
        licensing.setTitle("Glide");
        licensing.setContent("BSD, part MIT and Apache 2.0");
        licensing.setUrl("https://example.org/glide/LICENSE");
        save(licensing);

        LicensingActivity activity = Robolectric.buildActivity(LicensingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(activity.binding.recyclerView);
        assertEquals("Glide", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // A row tap must start an Intent whose data is exactly the saved licence URL, compared as
        // a parsed Uri.
        list.getChildAt(0).performClick();
        assertEquals(Uri.parse("https://example.org/glide/LICENSE"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
