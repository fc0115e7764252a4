/*
 * Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo:android-image-cropper 2.x,
 * not served here): shows no cropping UI; it checks that the given image can be read and decoded and returns
 * its uri (RESULT_OK), or the error (CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE).
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent result = new Intent();
        try {
            if (source == null) {
                throw new FileNotFoundException("No image given to crop");
            }
            InputStream in = getContentResolver().openInputStream(source);
            if (in == null) {
                throw new FileNotFoundException("Cannot read " + source);
            }
            boolean imagem = BitmapFactory.decodeStream(in) != null;
            in.close();
            if (!imagem) {
                throw new IllegalArgumentException("Not an image: " + source);
            }
            result.putExtra(CropImage.EXTRA_RESULT_URI, source);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
