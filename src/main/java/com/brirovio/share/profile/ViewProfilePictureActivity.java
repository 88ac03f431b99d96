/*
 * Shows a user's profile picture in one of two modes, chosen by the "from_profile" extra. One mode
 * is a full-screen black page with a toolbar and name. The other is a dialog-themed overlay on a
 * translucent background that closes when the background is tapped. The image, name, user id and
 * origin geometry all come from intent extras. Tapping the picture returns RESULT_OK with the user
 * id, while back or dismiss returns result 0 and fades out. The enter transition morphs the
 * picture along an arc path.
 */
package com.brirovio.share.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.transition.ArcMotion;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brirovio.share.R;
import com.brirovio.share.core.ShareImageLoader;
import com.brirovio.share.databinding.DialogViewProfilePictureBinding;
import com.brirovio.share.morph.MorphDialogToFab;
import com.brirovio.share.morph.MorphFabToDialog;

import java.util.Objects;

public class ViewProfilePictureActivity extends AppCompatActivity {


    DialogViewProfilePictureBinding binding;
    /**
     * Size and on-screen position of the dialog-mode picture, filled once after its first layout.
     */
    int profilePicWidth;
    int profilePicHeight;
    int profilePicScreenX;
    int profilePicScreenY;
    int screenHeight;
    int screenWidth;

    GradientDrawable gradientDrawable;
    /**
     * Geometry of the originating view, read from the intent; each value defaults to 0 when
     * absent.
     */
    int originX;
    int originY;
    int originHeight;
    int originWidth;
    boolean fromProfile;
    long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views
        // pick it up.
        fromProfile = getIntent().getBooleanExtra("from_profile", false);
        if (fromProfile){
            setTheme(R.style.AppTheme);
        }else {
            setTheme(R.style.AppTheme_Dialog);
        }
        super.onCreate(savedInstanceState);
        binding = DialogViewProfilePictureBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        String image = getIntent().getStringExtra("img");
        originX = getIntent().getIntExtra("x", 0);
        originY = getIntent().getIntExtra("y", 0);
        originWidth = getIntent().getIntExtra("w", 0);
        originHeight = getIntent().getIntExtra("h", 0);
        // Defaults to 0 when missing; this value is what viewProfile returns to the caller.
        userId = getIntent().getLongExtra("user_id", 0);
        String name = getIntent().getStringExtra("name");
        binding.name.setText(name);
        // Profile mode uses the second picture view and a toolbar with an up button; dialog mode
        // uses the first view with no toolbar.
        if (fromProfile){
            setSupportActionBar(binding.toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            binding.baseView.setVisibility(View.GONE);
            binding.baseView2.setVisibility(View.VISIBLE);
            binding.background.setBackgroundResource(R.color.black);
            ShareImageLoader.getInstance().loadImage(image, binding.profilePic2, ContextCompat.getDrawable(this, R.drawable.placeholder_profile));
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.nameToolbar.setText(name);
        }else {
            binding.baseView.setVisibility(View.VISIBLE);
            binding.baseView2.setVisibility(View.GONE);
            binding.background.setBackgroundResource(R.color.black_18);
            ShareImageLoader.getInstance().loadImage(image, binding.profilePic, ContextCompat.getDrawable(this, R.drawable.placeholder_profile));
            binding.toolbar.setVisibility(View.GONE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        setupSharedEelementTransitions1();
        setup();
        setOnClickListener();
    }

    private void setOnClickListener() {
        binding.rvProfilePic.setOnClickListener(v -> viewProfile() );
        binding.background.setOnClickListener(v -> onBackgroundClick() );
    }

    private void setup() {
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(0);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        binding.baseView.setBackground(gradientDrawable);
        // Size and position are unknown until layout has run; the listener removes itself on the
        // first callback, so the values are read once.
        binding.profilePic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                profilePicHeight = binding.profilePic.getHeight();
                profilePicWidth = binding.profilePic.getWidth();
                binding.profilePic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                binding.profilePic.getLocationOnScreen(location);
                profilePicScreenX = location[0];
                profilePicScreenY = location[1];
            }
        });
    }


    /**
     * Hands the user id back to the caller with RESULT_OK and closes, leaving the next step to the
     * caller.
     */
    public void viewProfile() {
        Intent intent=new Intent();
        intent.putExtra("user_id",userId);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    public void onBackgroundClick() {
        // In profile mode, background taps are ignored and only back or up closes the screen.
        if (!fromProfile){
            dismiss();
        }
    }

    public void setupSharedEelementTransitions1() {
        ArcMotion arcMotion=new ArcMotion();
        // The minimum angles make the shared element travel along a visible curve rather than a
        // near-straight line.
        arcMotion.setMinimumHorizontalAngle(50f);
        arcMotion.setMinimumVerticalAngle(50f);

        Interpolator easeInOut= AnimationUtils.loadInterpolator(this,
                android.R.interpolator.fast_out_slow_in);

        MorphFabToDialog sharedEnter=
                new MorphFabToDialog();
        sharedEnter.setPathMotion(arcMotion);
        sharedEnter.setInterpolator(easeInOut);

        MorphDialogToFab sharedReturn=
                new MorphDialogToFab(
                        gradientDrawable, this ,binding.baseView);
        sharedReturn.setPathMotion(arcMotion);
        sharedReturn.setInterpolator(easeInOut);

        // Both picture views are targeted because only one of them is visible, depending on the
        // mode.
        sharedEnter.addTarget(binding.profilePic);
        sharedEnter.addTarget(binding.profilePic2);

        getWindow().setSharedElementEnterTransition(sharedEnter);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    public void dismiss() {
        // Result 0 equals RESULT_CANCELED; the fade-out replaces the default exit animation.
        setResult(0);
        finish();
        overridePendingTransition(0, R.anim.fade_out_profile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        // Every menu item is reported as handled, but only home acts.
        return true;
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }

}
