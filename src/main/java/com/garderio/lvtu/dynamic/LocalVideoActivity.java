/*
 * Builds a list of local video files once, in onCreate, first from the media library and then from
 * an optional folder, and shows it as a three-column grid of covers. Both queries append to the
 * same videoList, which the adapter reads directly, so the list must be complete before the
 * adapter is set; nothing in this class refreshes it later. Tapping a cell opens the preview
 * screen with that file's path.
 */
package com.garderio.lvtu.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garderio.lvtu.R;
import com.garderio.lvtu.base.BaseActivity;
import com.garderio.lvtu.main.SeeVideoActivity;
import com.garderio.lvtu.utils.NoDoubleClickUtils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择本地视频发动态：列出手机里的视频（媒体库，以及系统属性 lvtu.video.dir 指定的文件夹），
 * 点一个进入 SeeVideoActivity 预览，预览页点“下一步”去发布（预览页会关掉本页）。
 */
public class LocalVideoActivity extends BaseActivity {
    /**
     * Matched against the lower-cased file name, so CLIP.MP4 counts as .mp4; any other extension
     * is skipped.
     */
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mkv", ".mov", ".webm", ".avi"};

    private final List<LocalVideo> videoList = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LocalVideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video_layout);
        setAndroidNativeLightStatusBar(this, true, false);
        ((TextView) findViewById(R.id.toolbar_tv_title)).setText("选择视频");
        findViewById(R.id.toolbar_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Media library results come first and are not checked against the folder results, so a
        // file found by both queries is listed twice.
        queryMediaStore();
        // When the property is unset, getProperty returns null and queryFolder returns at once.
        queryFolder(System.getProperty("lvtu.video.dir"));

        TextView tvNoData = findViewById(R.id.tv_noData_tip);
        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        // The empty tip shows only when neither source found a file.
        tvNoData.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        EasyRVAdapter<LocalVideo> adapter = new EasyRVAdapter<LocalVideo>(this, videoList, R.layout.item_local_video_layout) {
            @Override
            protected void onBindData(EasyRVHolder holder, int position, LocalVideo item) {
                ImageView imgCover = holder.getView(R.id.img_video_cover);
                TextView tvDuration = holder.getView(R.id.tv_video_duration);
                Glide.with(LocalVideoActivity.this).load(new File(item.path)).into(imgCover);
                // A positive duration prints as minutes and seconds; a duration of 0, as every
                // folder file has, falls back to the bare file name.
                tvDuration.setText(item.duration > 0 ? formatDuration(item.duration) : new File(item.path).getName());
            }
        };
        adapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                if (NoDoubleClickUtils.isDoubleClick(500)) return;
                // 类型 "1"：预览页显示“下一步”
                SeeVideoActivity.start(LocalVideoActivity.this, ((LocalVideo) item).path, "", "1");
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /** 媒体库里的视频，新的在前 */
    private void queryMediaStore() {
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is null or whose file no longer exists on disk are dropped.
                if (path != null && new File(path).isFile()) {
                    videoList.add(new LocalVideo(path, cursor.getLong(1)));
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
    }

    /** 指定文件夹里的视频文件 */
    private void queryFolder(String dir) {
        if (dir == null) return;
        File[] files = new File(dir).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and then
        // nothing is added.
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String suffix : VIDEO_SUFFIXES) {
                if (file.isFile() && name.endsWith(suffix)) {
                    videoList.add(new LocalVideo(file.getAbsolutePath(), 0));
                    // Stops at the first matching suffix so each file is added at most once.
                    break;
                }
            }
        }
    }

    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not wrapped into hours: 125000 ms gives 125 s and "02:05", while 3725000 ms
        // gives "62:05".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static class LocalVideo {
        final String path;
        final long duration;

        LocalVideo(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }
    }
}
