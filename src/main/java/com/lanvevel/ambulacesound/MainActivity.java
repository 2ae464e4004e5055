package com.lanvevel.ambulacesound;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Title screen: a grid of the viewer's pictures in the order of its arrays; back asks before the app
 * closes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One cell per position, so a tapped position indexes the picture and sound arrays.
        List<Map<String, Integer>> cells = new ArrayList<Map<String, Integer>>();
        // The cells follow pictureResources order, so a grid position is also an index into the
        // viewer's arrays.
        for (int picture : ImageViewActivity.pictureResources) {
            cells.add(Collections.singletonMap("picture", picture));
        }
        GridView gridView = findViewById(R.id.gridView);
        // SimpleAdapter sets each map's integer "picture" value as the image resource of the
        // cell's imageView.
        gridView.setAdapter(new SimpleAdapter(this, cells, R.layout.activity_item,
                new String[]{"picture"}, new int[]{R.id.imageView}));
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    /**
     * There is no super call, so back never closes the title screen directly; only the dialog's
     * exit button does.
     */
    @Override
    public void onBackPressed() {
        //ask before closing the app
        AppCompatDialog dialog = new AppCompatDialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.exitButton).setOnClickListener(new CancelAndFinishClickListener(this, dialog));
        dialog.findViewById(R.id.stayButton).setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }
}
