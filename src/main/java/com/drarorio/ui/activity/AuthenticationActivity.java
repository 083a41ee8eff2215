/*
 * Shows the authentication screen with a bouncing image and sign-in and sign-up buttons, but
 * onCreate opens the dashboard and finishes right after setting the screen up. Clicks arrive
 * through the view binding and are routed by view id to Navigator.
 */
package com.drarorio.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.anim.DampedCosineInterpolator;
import app.navigation.Navigator;

import com.drarorio.R;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img)
    ImageView img;
    private Animation bounceAnimation;


    private void startBounceAnimation() {
        // The bounce resource is loaded on each call and given a DampedCosineInterpolator built
        // from amplitude 0.1 and frequency 20, which shapes its timing.
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        double amplitude = 0.1;
        double frequency = 20;
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(amplitude, frequency);
        bounceAnimation.setInterpolator(interpolator);
        img.startAnimation(bounceAnimation);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_in:
                Navigator.getInstance().openLogin(this, false);
                break;
            case R.id.btn_sign_up:
                Navigator.getInstance().openRegistration(this, false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        setUnbinder(ButterKnife.bind(this));
        startBounceAnimation();
        Navigator.getInstance().openDashboard(this);
        finish();

    }

    @Override
    protected void onDestroy() {
        // Dropping the reference lets the loaded animation be collected along with the activity.
        bounceAnimation = null;
        super.onDestroy();
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Starts the view a quarter of the screen height below its place and slides it up over 500
        // ms; on a 2000-pixel-tall display it begins 500 pixels lower. fillAfter keeps it at the
        // end position.
        TranslateAnimation animate = new TranslateAnimation(0, 0, metrics.heightPixels / 4, 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
}
