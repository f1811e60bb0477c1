package com.gardanex.codenote.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivitySettingBinding;

import unnamed.SettingsFragment;

/**
 * 设置页面，承载 SettingsFragment
 */
public class SettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setSupportActionBar(binding.toolbar);
        getFragmentManager().beginTransaction().replace(R.id.setting_Content, new SettingsFragment()).commit();
    }
}
