package com.ixvebex.pc.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.pc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one photo or records one video with the device camera for a dynamic. Results: code 1 with
 * "img_path" for a photo, code 2 with "video_path" and "video_img_path" (a frame of the video as
 * its thumbnail) for a video. The "state" extra 257 is the images-only mode: no video button.
 */
public class VideoRecordActivity extends BaseActivity {

    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;

    private File outputFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle2("拍摄");
        if (savedInstanceState != null && savedInstanceState.getString("output_file") != null) {
            outputFile = new File(savedInstanceState.getString("output_file"));
        }
        findViewById(R.id.video_record_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQUEST_PHOTO);
            }
        });
        View videoBtn = findViewById(R.id.video_record_video_btn);
        videoBtn.setVisibility(getIntent().getIntExtra("state", 0) == 257 ? View.GONE : View.VISIBLE);
        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQUEST_VIDEO);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputFile != null) {
            outState.putString("output_file", outputFile.getAbsolutePath());
        }
    }

    /**
     * Asks the camera app to write into a new file of the app's own storage, shared through the
     * app's FileProvider.
     */
    private void capture(String action, String suffix, int requestCode) {
        File dir = getExternalFilesDir("record");
        if (dir == null) {
            dir = new File(getFilesDir(), "record");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtils.showShort("无法创建文件");
            return;
        }
        outputFile = new File(dir, System.currentTimeMillis() + suffix);
        Uri uri = FileProvider.getUriForFile(this, "com.ixvebex.pc.fileprovider", outputFile);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or an empty file returns nothing; the user may try again.
        if (resultCode != RESULT_OK || outputFile == null || !outputFile.exists() || outputFile.length() == 0) {
            return;
        }
        Intent result = new Intent();
        if (requestCode == REQUEST_PHOTO) {
            result.putExtra("img_path", outputFile.getAbsolutePath());
            setResult(1, result);
            finish();
        } else if (requestCode == REQUEST_VIDEO) {
            File thumbnail = saveThumbnail(outputFile);
            if (thumbnail == null) {
                ToastUtils.showShort("视频读取失败");
                return;
            }
            result.putExtra("video_path", outputFile.getAbsolutePath());
            result.putExtra("video_img_path", thumbnail.getAbsolutePath());
            setResult(2, result);
            finish();
        }
    }

    /**
     * Writes the video's first frame as a JPEG next to it; null if the frame cannot be read.
     */
    private File saveThumbnail(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            File thumbnail = new File(video.getParentFile(), video.getName() + ".jpg");
            FileOutputStream out = new FileOutputStream(thumbnail);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } finally {
                out.close();
            }
            return thumbnail;
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
