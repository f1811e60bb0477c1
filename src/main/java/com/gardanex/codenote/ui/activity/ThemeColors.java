package com.gardanex.codenote.ui.activity;

import android.app.Activity;

import com.gardanex.codenote.base.BaseActivity;

import java.util.List;

import unnamed.ActivityStack;

/** The colour of the theme that the screen on top applies. */
final class ThemeColors {

    static int getPrimary() {
        List<Activity> activities = ActivityStack.activities;
        return ((BaseActivity) activities.get(activities.size() - 1)).theme.getColor();
    }
}
