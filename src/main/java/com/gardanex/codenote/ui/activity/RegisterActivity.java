/*
 * Registration screen that opens its form card with a circular reveal after the shared-element
 * enter transition, and closes it with a shrinking reveal before leaving. The card is hidden when
 * the transition starts, and animateOpenReveal shows it once the transition ends. The fab and the
 * back key both go through animateCloseReveal, which calls the real back handling only when its
 * animation ends. submitRegistration reads the three fields, shows a spinner dialog and passes
 * them to RegisterViewModel; the observer dismisses the dialog on either outcome and logs out
 * after a successful sign-up.
 */
package com.gardanex.codenote.ui.activity;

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
import com.gardanex.codenote.widget.MToast;

import unnamed.Decryptor;

public class RegisterActivity extends BaseActivity {

    public ActivityRegisterBinding binding;
    public RegisterViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);

        // Must follow setContentView, because the transition listener uses binding.cardView.
        setupSharedTransition();
        setupClickListeners();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void setupSharedTransition() {
        Transition enterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.fabtransition);
        getWindow().setSharedElementEnterTransition(enterTransition);
        enterTransition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                // The card is hidden for the whole transition so the open reveal can bring it in
                // afterwards.
                binding.cardView.setVisibility(View.GONE);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself first, so only this first transition end starts the
                // open reveal.
                transition.removeListener(this);
                animateOpenReveal();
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

    public void animateCloseReveal() {
        // The reveal circle is centred at the card's top middle and shrinks from a radius of the
        // card height to half the fab width; a 600px-tall card with a 112px fab shrinks from 600
        // to 56 over 500 ms.
        Animator anim = ViewAnimationUtils.createCircularReveal(binding.cardView,
                binding.cardView.getWidth() / 2,
                0,
                binding.cardView.getHeight(), binding.fab.getWidth() >> 1);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The card is hidden and the fab icon reset to plus before the activity leaves.
                binding.cardView.setVisibility(View.INVISIBLE);
                super.onAnimationEnd(animation);
                binding.fab.setImageResource(R.mipmap.plus);
                // Calls BaseActivity's onBackPressed directly, because this class's own override
                // would only start this animation again.
                RegisterActivity.super.onBackPressed();
            }
        });
        anim.start();
    }

    public void animateOpenReveal() {
        // Starts at half the card width, not at zero, and grows to the card height from the same
        // top-centre point; an 800x600 card grows from 400 to 600.
        Animator anim = ViewAnimationUtils.createCircularReveal(binding.cardView,
                binding.cardView.getWidth() / 2,
                0,
                binding.cardView.getWidth() >> 1, binding.cardView.getHeight());
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The card becomes visible as the reveal begins, undoing the GONE set when the
                // transition started.
                binding.cardView.setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        anim.start();
    }

    public final void setupClickListeners() {
        binding.fab.setOnClickListener(v -> animateCloseReveal());
        binding.registerButton.setOnClickListener(v -> submitRegistration());
    }

    public final void submitRegistration() {
        // Password and email are trimmed, while the username is passed on exactly as typed.
        String password = binding.passwordEditText.getText().toString().trim();
        String email = binding.emailEditText.getText().toString().trim();
        String username = binding.nameEditText.getText().toString();

        // Shown before the request is sent and dismissed by the observer on either success or
        // error.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle(Decryptor.decode(""));
        dialog.setMessage(Decryptor.decode(""));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();

        viewModel.register(username, password, email);
        // On success the toast shows data[0] and BmobUser.logOut() follows, so the new account is
        // not left signed in; on error the message is joined with data[0].
        viewModel.getRegisterResult().observe(this, result -> {
            if (result.isSuccess()) {
                MToast.show(this, result.data[0]);
                dialog.dismiss();
                BmobUser.logOut();
            } else if (result.isError()) {
                MToast.show(this, result.message + result.data[0]);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        animateCloseReveal();
    }
}
