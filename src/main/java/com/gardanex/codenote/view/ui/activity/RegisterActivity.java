/*
 * Hosts the registration form, which is reached through a shared-element transition from a
 * floating button. When that transition ends, a circular reveal draws the panel open. Pressing
 * back or the button plays the reverse reveal, and only when that animation ends does the activity
 * actually leave. Submitting the form sends the fields to RegisterViewModel and turns its LiveData
 * result into a toast. A progress dialog stays up until a success or error result arrives.
 */
package com.gardanex.codenote.view.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cn.bmob.v3.BmobUser;

import com.gardanex.codenote.R;
import com.gardanex.codenote.base.BaseActivity;
import com.gardanex.codenote.databinding.ActivityRegisterBinding;
import com.gardanex.codenote.viewmodel.RegisterViewModel;

import unnamed.MessageUtil;
import unnamed.StringResolver;

public class RegisterActivity extends BaseActivity {

    public ActivityRegisterBinding binding;
    public RegisterViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag lets the layout draw underneath the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        setupSharedTransition();
        bindClickListeners();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void setupSharedTransition() {
        Transition transition = TransitionInflater.from(this)
                .inflateTransition(R.transition.fab_transform);
        // The fab_transform transition morphs the shared element from the previous screen into
        // this window.
        getWindow().setSharedElementEnterTransition(transition);

        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // The panel is removed while the shared element morphs, so only the button shape
                // animates. It comes back through showRegisterPanel's reveal.
                binding.registerPanel.setVisibility(View.GONE);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself on the first end, so later runs of the same
                // transition object do not trigger another reveal.
                transition.removeListener(this);
                showRegisterPanel();
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    public void hideRegisterPanel() {
        // The circle is centred at the top middle of the panel and shrinks from the panel height
        // to the button's radius. For example, an 800 px tall panel and a 112 px wide button give
        // a radius that goes from 800 to 56.
        int cx = binding.registerPanel.getWidth() / 2;
        int cy = 0;
        int startRadius = binding.registerPanel.getHeight();
        int endRadius = binding.fab.getWidth() >> 1;

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                binding.registerPanel, cx, cy, startRadius, endRadius);
        circularReveal.setDuration(500);
        circularReveal.setInterpolator(new AccelerateInterpolator());

        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.registerPanel.setVisibility(View.INVISIBLE);
                super.onAnimationEnd(animation);
                binding.fab.setImageResource(R.drawable.add);
                // BaseActivity's back handling is called directly, because this class's
                // onBackPressed routes to hideRegisterPanel and would start the closing animation
                // again instead of leaving.
                RegisterActivity.super.onBackPressed();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        circularReveal.start();
    }

    public void showRegisterPanel() {
        int cx = binding.registerPanel.getWidth() / 2;
        int cy = 0;
        // The opening circle grows from half the panel width to the panel height. For a 600×800
        // panel that is a radius from 300 to 800.
        int startRadius = binding.registerPanel.getWidth() >> 1;
        int endRadius = binding.registerPanel.getHeight();

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                binding.registerPanel, cx, cy, startRadius, endRadius);
        circularReveal.setDuration(500);
        circularReveal.setInterpolator(new AccelerateInterpolator());

        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The panel must be made visible as the reveal starts, because it was GONE during
                // the transition.
                binding.registerPanel.setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }
        });
        circularReveal.start();
    }

    public final void bindClickListeners() {
        binding.fab.setOnClickListener(v -> hideRegisterPanel());
        binding.btnRegister.setOnClickListener(v -> submitRegistration());
    }

    public final void submitRegistration() {
        // The username and password are trimmed, but the email is passed exactly as typed.
        String userName = binding.etUsername.getText().toString().trim();
        String userPassword = binding.etPassword.getText().toString().trim();
        String userEmail = binding.etEmail.getText().toString();

        ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle(StringResolver.resolve(""));
        pd.setMessage(StringResolver.resolve(""));
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner stays up until the observer sees a success or an error. Any other result
        // state leaves it showing.
        pd.show();

        viewModel.register(userName, userPassword, userEmail);
        viewModel.getRegisterResult().observe(this, result -> {
            if (result.isSuccess()) {
                MessageUtil.showMessage(this, result.data[0]);
                pd.dismiss();
                // After a successful registration the current Bmob user is logged out, so no
                // signed-in session remains after this screen.
                BmobUser.logOut();
            } else if (result.isError()) {
                MessageUtil.showMessage(this, result.message + result.data[0]);
                pd.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back plays the closing reveal, and the activity finishes only when that animation ends.
        hideRegisterPanel();
    }
}
