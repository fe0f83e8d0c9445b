/*
 * onCreate launches the camera or the picker once, and onActivityResult puts the returned image
 * into scanImage. Any other "data" value, or no extra at all, picks from the gallery.
 */
package com.eltefen.englishtourdutranslator.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtourdutranslator.R;

/**
 * Takes a picture ("data" = "camera") or picks one ("gallery") and shows it. Cancelled, it
 * closes.
 */
public class ScanActivity extends AppCompatActivity {
    static final int CAMERA_REQUEST = 1;
    static final int GALLERY_REQUEST = 2;
    ImageView scanImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        scanImage = (ImageView) findViewById(R.id.scanImage);
        // On re-creation, such as after a rotation, the request is already out, so it is not
        // started again; its result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        if ("camera".equals(getIntent().getStringExtra("data"))) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), GALLERY_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick, or a result that comes back without an intent, closes the
        // screen instead of leaving an empty image.
        if (resultCode != RESULT_OK || data == null) {
            finish();
        } else if (requestCode == CAMERA_REQUEST) {
            // The camera app hands back a thumbnail under "data".
            scanImage.setImageBitmap((Bitmap) data.getExtras().get("data"));
        } else {
            // The gallery result is a content URI, which the view loads itself.
            scanImage.setImageURI(data.getData());
        }
    }
}
