/*
 * Shows a picture for square cropping and returns the crop to the screen that asked. The picture
 * is decoded at a reduced size, and the crop view is held to a 1:1 ratio and turns in 90-degree
 * steps. Done saves the crop, scaled to at most 1080 pixels wide, as a JPEG in a new file. finish
 * hands that path, or null, to the target fragment before popping this screen off the tab's
 * navigation stack.
 */
package com.brirovio.share.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brirovio.share.core.base.BaseFragment;
import com.brirovio.share.databinding.FragmentCropBinding;
import com.brirovio.share.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Crops the picture at the argument "image_path" to a square (SelectPhoto.cropImage pushes it, with the asking
 * screen as target and request code 100). Done saves the crop as a new JPEG and hands its path to the target's
 * onActivityResult as "imagePath" (RESULT_OK); cancel and back hand a null path (RESULT_CANCELED), so the
 * target keeps the picture it had.
 */
public class CropImageFragment extends BaseFragment {

    private static final String FROM = "from";
    /**
     * Pixel limit for the saved crop's width; decode allows twice this for the source's longer
     * side.
     */
    private static final int LONGEST_SIDE = 1080;

    private FragmentCropBinding binding;

    /** from: the screen that asks (Constants.FROM_CREATE_TEAM, FROM_EDIT_TEAM, ...). */
    public static CropImageFragment getInstance(int from) {
        Bundle args = new Bundle();
        args.putInt(FROM, from);
        CropImageFragment fragment = new CropImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCropBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTabLayout(true);
        binding.cropImageView.setAspectRatio(1, 1);
        String path = getArguments() != null ? getArguments().getString("image_path") : null;
        // With no argument or an unreadable file the screen still opens, showing a null bitmap,
        // and only a warning is logged.
        Bitmap picture = path != null ? decode(path) : null;
        if (picture == null) {
            Timber.w("No picture to crop at %s", path);
        }
        binding.cropImageView.setImageBitmap(picture);
        binding.rotate.setOnClickListener(v -> binding.cropImageView.rotateImage(90));
        binding.cancel.setOnClickListener(v -> finish(null));
        // A null crop or a failed write gives a null path, which finish reports as cancelled.
        binding.done.setOnClickListener(v -> finish(save(binding.cropImageView.getCroppedImage())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public boolean handleBackPress() {
        // Back acts like cancel, and true says the press was handled here.
        finish(null);
        return true;
    }

    /** The picture, scaled down by powers of two until its longer side is at most LONGEST_SIDE * 2. */
    private static Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the size is read here, no pixels; an unreadable file gives no positive size, so the
        // loop below never runs.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles the sample while the longer side is over 2160: a 4000 × 3000 picture stops at 2
        // and decodes at 2000 × 1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > LONGEST_SIDE * 2) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the crop as a new picture file; null when there is no crop or it can't be written. */
    private String save(Bitmap cropped) {
        if (cropped == null) {
            return null;
        }
        if (Math.max(cropped.getWidth(), cropped.getHeight()) > LONGEST_SIDE) {
            // The width becomes 1080 and the height follows in integer math: a 1500 × 1500 crop
            // becomes 1080 × 1080.
            cropped = Bitmap.createScaledBitmap(cropped, LONGEST_SIDE, LONGEST_SIDE * cropped.getHeight() / cropped.getWidth(), true);
        }
        try {
            File file = Utils.createImageFile(requireContext());
            // try-with-resources closes the stream before the path is returned, and also when
            // compress throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Timber.w(e, "Could not save the cropped picture");
            return null;
        }
    }

    /** Leaves the crop screen and hands the path (or null) to the screen that asked. */
    private void finish(String imagePath) {
        // The result first: the target, detached below this screen, shows it when the pop builds its view again.
        Fragment target = getTargetFragment();
        // Without a target the result goes nowhere, yet the screen still pops.
        if (target != null) {
            Intent data = new Intent().putExtra("imagePath", imagePath);
            // RESULT_OK only with a path; the intent always goes along, holding a null path on
            // cancel.
            target.onActivityResult(getTargetRequestCode(), imagePath != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
        // Without a tab fragment controller there is no stack to pop from.
        if (getTabFragmentController() != null) {
            getTabFragmentController().getFragNavigationController().popFragment();
        }
    }
}
