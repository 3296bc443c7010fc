// Stand-in for PictureSelector v2 (com.luck.picture.lib), which no registry serves: only the members the app calls.
// The picker screen: a list of the device's media (newest first, from MediaStore) to tick and confirm, or, for the
// camera, a photo from the device's camera app. Crop is not offered: a crop request returns the picked file as cutPath.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static PictureSelectionModel pending;
    private static final int REQUEST_CAMERA = 1;

    private PictureSelectionModel model;
    private ListView list;
    private final List<LocalMedia> media = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = pending;
        pending = null;
        if (model == null) {
            finish();
            return;
        }
        if (model.camera) {
            try {
                // No EXTRA_OUTPUT is passed, so by Android's rules the camera app returns only a
                // small thumbnail Bitmap in the "data" extra. The file saved in onActivityResult
                // is therefore that thumbnail, not the full-size photo the library stores.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                deliver(null);
            }
            return;
        }
        media.addAll(query(this, model.chooseMode));
        list = new ListView(this);
        boolean single = model.selectionMode == PictureConfig.SINGLE || model.maxSelectNum <= 1;
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        ArrayAdapter<LocalMedia> adapter = new ArrayAdapter<LocalMedia>(this, 0, media) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    int size = (int) (64 * getResources().getDisplayMetrics().density);
                    row.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(size, size));
                    row.addView(new TextView(getContext()), new LinearLayout.LayoutParams(0, size, 1f));
                }
                LocalMedia item = getItem(position);
                if (model.imageEngine != null) model.imageEngine.loadImage(getContext(), item.getPath(), (ImageView) row.getChildAt(0));
                ((TextView) row.getChildAt(1)).setText((list.isItemChecked(position) ? "\u2713 " : "") + item.getFileName());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> adapter.notifyDataSetChanged());
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> confirm());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(ok);
        setContentView(root);
    }

    private void confirm() {
        List<LocalMedia> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < media.size() && picked.size() < model.maxSelectNum; i++) {
            if (checked != null && checked.get(i)) picked.add(media.get(i));
        }
        if (picked.size() < model.minSelectNum) {
            Toast.makeText(this, "至少选择" + model.minSelectNum + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        deliver(picked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            deliver(null);
            return;
        }
        // The photo is written to the app's private cache directory, not to shared storage as the
        // library does, so the gallery will not list it.
        File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            deliver(null);
            return;
        }
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(file.getAbsolutePath(), "image/jpeg", 0, file.length()));
        deliver(picked);
    }

    @Override
    public void onBackPressed() {
        deliver(null);
    }

    private void deliver(List<LocalMedia> picked) {
        if (model != null && model.listener != null) {
            if (picked == null || (picked.isEmpty() && !model.returnEmpty)) {
                model.listener.onCancel();
            } else {
                if (model.enableCrop) for (LocalMedia m : picked) m.setCutPath(m.getPath());
                model.listener.onResult(picked);
            }
            model = null;
        }
        finish();
    }

    static List<LocalMedia> query(Context context, int chooseMode) {
        String col = MediaStore.MediaColumns.MIME_TYPE;
        String selection = chooseMode == PictureMimeType.ofImage() ? col + " LIKE 'image/%'"
                : chooseMode == PictureMimeType.ofVideo() ? col + " LIKE 'video/%'"
                : chooseMode == PictureMimeType.ofAudio() ? col + " LIKE 'audio/%'"
                : "(" + col + " LIKE 'image/%' OR " + col + " LIKE 'video/%')";
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.MediaColumns.DATA, col, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.SIZE};
        List<LocalMedia> result = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(uri, projection, selection, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (c.getString(0) != null) result.add(new LocalMedia(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3)));
            }
        } catch (RuntimeException e) {
            // no readable media store: an empty list
        }
        return result;
    }
}
