/*
 * Settings screen built from the pref_settings XML, where eight preferences send their clicks to
 * this fragment. onPreferenceClick branches on the clicked key. It can open an intent built with
 * this app's package name, open URLs through openUrl, start an intent on a fixed URI, launch the
 * more, licensing or feedback activities, or ask for logout confirmation. The session client is
 * obtained in onCreate and is used by the logout branch.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.ui.activity.FeedBackActivity;
import com.gardanex.codenote.ui.activity.LicensingActivity;
import com.gardanex.codenote.ui.activity.MoreActivity;
import com.gardanex.codenote.widget.MToast;
import com.gardanex.codenote.widget.dialog.MyDialog;

public class SettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceClickListener {
    /**
     * Set in onCreate and used only by the logout confirmation.
     */
    public CoreClient session;

    /**
     * The URL is prefixed with a decoded string before parsing. Any failure to start the activity
     * is caught, shows a toast and returns false.
     */
    public boolean openUrl(String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringResources.decode("")
                + url));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            MToast.show(getActivity(), StringResources.decode(""));
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_settings);
        // Client obtained with a decoded key and the hosting activity.
        session = CoreClient.getInstance(StringResources.decode(""), getActivity());
        PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Each key must exist in pref_settings, or the listener calls below throw on a null
        // preference.
        Preference preference = findPreference(StringResources.decode(""));
        Preference preference1 = findPreference(StringResources.decode(""));
        Preference preference2 = findPreference(StringResources.decode(""));
        Preference preference3 = findPreference(StringResources.decode(""));
        Preference preference4 = findPreference(StringResources.decode(""));
        Preference preference5 = findPreference(StringResources.decode(""));
        Preference preference6 = findPreference(StringResources.decode(""));
        Preference preference7 = findPreference(StringResources.decode(""));
        preference.setOnPreferenceClickListener(this);
        preference1.setOnPreferenceClickListener(this);
        preference2.setOnPreferenceClickListener(this);
        preference3.setOnPreferenceClickListener(this);
        preference4.setOnPreferenceClickListener(this);
        preference5.setOnPreferenceClickListener(this);
        preference6.setOnPreferenceClickListener(this);
        preference7.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Every preference routed here needs a key, because equals is called on it directly.
        String key = preference.getKey();
        if (key.equals(StringResources.decode(""))) {
            try {

                // The intent carries this app's package name in its URI. A failure to start it is
                // caught and shown as a toast.
                Intent intent = new Intent(
                        StringResources.decode(""),
                        Uri.parse(StringResources.decode("") + getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                MToast.show(getActivity(), StringResources.decode(""));
                e.printStackTrace();
            }
        } else if (key.equals(StringResources.decode(""))) {
            // The boolean result of openUrl is ignored here and in the next branch.
            openUrl(StringResources.decode(""));
        } else if (key.equals(StringResources.decode(""))) {
            openUrl(StringResources.decode(""));
        } else if (key.equals(StringResources.decode(""))) {
            // If no activity handles this intent, the exception is logged and a toast is shown.
            try {
                String uriString = StringResources.decode("");
                Intent intent = new Intent(StringResources.decode(""),
                        Uri.parse(uriString));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                MToast.show(getActivity(), StringResources.decode(""));
            }
        } else if (key.equals(StringResources.decode(""))) {
            startActivity(new Intent(preference.getContext(), MoreActivity.class));
        } else if (key.equals(StringResources.decode(""))) {
            startActivity(new Intent(getActivity(), LicensingActivity.class));
        } else if (key.equals(StringResources.decode(""))) {
            startActivity(new Intent(preference.getContext(), FeedBackActivity.class));
        } else if (key.equals(StringResources.decode(""))) {
            MyDialog dialog = new MyDialog(getActivity(), R.style.MyDialogStyle, R.layout.dialog_default_layout);
            dialog.setTitle(StringResources.decode(""));
            dialog.setMessage(StringResources.decode(""));
            // If a user is logged in, the session client logs out first, then the user library's
            // logout runs. Otherwise a different toast is shown. The dialog is dismissed in both
            // cases.
            dialog.setPositiveButton(StringResources.decode(""), () -> {
                if (BmobUser.isLogin()) {
                    session.logout(getActivity());
                    BmobUser.logOut();
                    MToast.show(getActivity(), StringResources.decode(""));
                } else {
                    MToast.show(getActivity(), StringResources.decode(""));
                }
                dialog.dismiss();
            });
            dialog.setNegativeButton(StringResources.decode(""), new MyDialog.OnClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        // Returns true even for keys matching no branch, so every click is treated as handled.
        return true;
    }


}
