/*
 * Handles taps on the five preferences loaded from R.xml.settings: rating the app in a store,
 * opening the more, licensing and feedback screens, and logging out after a confirmation dialog.
 * onCreate inflates the preferences, creates the Tencent instance that logout later uses, and
 * registers this fragment as the click listener for each key. onPreferenceClick then dispatches on
 * those same key strings, so a key renamed in the XML must be renamed in both places.
 */
package com.gardanex.codenote.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.activity.FeedBackActivity;
import com.gardanex.codenote.activity.LicensingActivity;
import com.gardanex.codenote.activity.MoreActivity;
import com.gardanex.codenote.bmob.MyUser;
import com.gardanex.codenote.utils.MToast;
import com.tencent.tauth.Tencent;

public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

  /**
   * Created in onCreate and used only by the logout confirmation, which cannot run before onCreate
   * has finished.
   */
  private Tencent tencent;

  @Override
  public boolean onPreferenceClick(Preference preference) {
    // An unmatched key falls through the switch and is still reported as handled by the final
    // return true.
    switch (preference.getKey()) {
      case "pf": {
        try {

          // The market: scheme needs an installed store app; without one startActivity throws, and
          // the catch shows a toast instead of crashing.
          Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
          Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
          goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(goToMarket);

        } catch (Exception e) {
          MToast.show(getActivity(), "您的手机没有安装应用商店");
          e.printStackTrace();
        }

        break;
      }

      case "more": {
        startActivity(new Intent(preference.getContext(), MoreActivity.class));
        break;
      }

      case "open_source_licensing": {
        startActivity(new Intent(getActivity(), LicensingActivity.class));
        break;
      }

      case "feedback": {
        startActivity(new Intent(preference.getContext(), FeedBackActivity.class));
        break;
      }

      case "logout": {
        AlertDialog.Builder builder = new AlertDialog.Builder(preference.getContext());
        builder.setTitle("提示：");
        builder.setMessage("确认退出当前账号？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            // Only a logged-in Bmob user is signed out, first from the Tencent session and then
            // from Bmob; with no current user nothing is cleared and a not-logged-in message is
            // shown.
            MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
            if (myUser != null) {
              tencent.logout(getActivity());
              MyUser.logOut();
              MToast.show(getActivity(),"退出登录成功");
            } else {
              MToast.show(getActivity(), "未登录");
            }
          }
        });
        // A null listener makes the negative button simply dismiss the dialog.
        builder.setNegativeButton("否", null);
        builder.show();
        break;
      }

    }
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before the findPreference calls below; without the inflated preferences they would
    // return null and registering the listeners would throw.
    addPreferencesFromResource(R.xml.settings);

    /*
     * 初始化QQ SDK
     * */
    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());

    PreferenceManager.getDefaultSharedPreferences(getActivity());

    Preference pfPreference = findPreference("pf");
    Preference morePreference = findPreference("more");
    Preference licensingPreference = findPreference("open_source_licensing");
    Preference feedbackPreference = findPreference("feedback");
    Preference logoutPreference = findPreference("logout");

    pfPreference.setOnPreferenceClickListener(this);
    morePreference.setOnPreferenceClickListener(this);
    licensingPreference.setOnPreferenceClickListener(this);
    feedbackPreference.setOnPreferenceClickListener(this);
    logoutPreference.setOnPreferenceClickListener(this);
  }

}
