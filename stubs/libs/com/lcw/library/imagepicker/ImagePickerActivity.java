// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker), which no registry serves: only the members the app calls.
// The picker screen: the device's images and/or videos (newest first, from MediaStore) to tick and confirm, up to the
// maximum count; the picked paths go back as EXTRA_SELECT_IMAGES and into SelectionManager.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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

import com.lcw.library.imagepicker.manager.SelectionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's picker, which has folder switching and an image preview, this screen shows
 * one flat list of every matching file, with no folders and no preview.
 */
public class ImagePickerActivity extends Activity {
    private final ImagePicker config = ImagePicker.getInstance();
    private final List<String> paths = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config.title != null) setTitle(config.title);
        queryMedia();
        list = new ListView(this);
        list.setChoiceMode(config.maxCount > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    int size = (int) (64 * getResources().getDisplayMetrics().density);
                    row.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(size, size));
                    row.addView(new TextView(getContext()), new LinearLayout.LayoutParams(0, size, 1f));
                }
                String path = getItem(position);
                if (config.imageLoader != null) config.imageLoader.loadImage((ImageView) row.getChildAt(0), path);
                ((TextView) row.getChildAt(1)).setText((list.isItemChecked(position) ? "\u2713 " : "") + new File(path).getName());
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
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // A user can tick more rows than maxCount here, and confirm keeps only the first maxCount
        // of them in list order; the library refuses a tick past the maximum.
        for (int i = 0; i < paths.size() && picked.size() < config.maxCount; i++) {
            if (checked != null && checked.get(i)) picked.add(paths.get(i));
        }
        if (picked.isEmpty()) return;
        SelectionManager.getInstance().addAll(picked);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, picked));
        finish();
    }

    private void queryMedia() {
        String col = MediaStore.MediaColumns.MIME_TYPE;
        List<String> kinds = new ArrayList<>();
        if (config.showImage) kinds.add(col + " LIKE 'image/%'" + (config.filterGif ? " AND " + col + " <> 'image/gif'" : ""));
        if (config.showVideo) kinds.add(col + " LIKE 'video/%'");
        if (kinds.isEmpty()) return;
        String selection = "(" + String.join(") OR (", kinds) + ")";
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, selection, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (c.getString(0) != null) paths.add(c.getString(0));
            }
        } catch (RuntimeException e) {
            // no readable media store: an empty list
        }
    }
}
