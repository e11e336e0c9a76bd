/*
 * Plays one video as a full page: bindView reads the title and URL extras and starts playback at
 * once, onDestroy releases the player, and no presenter is used.
 */
package com.dralenix.zxg.xhsy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.base.BaseActivity;
import com.dralenix.zxg.xhsy.base.BasePresenter;
import com.dralenix.zxg.xhsy.widget.gsyvideo.UCStandardGSYVideoPlayer;

/**
 * 单个视频播放页：标题和地址来自 "title"、"videoUrl"，点顶部标题栏返回。
 */
public class ListSingleVideoPlayActivity extends BaseActivity {

    private UCStandardGSYVideoPlayer video_player;

    @Override
    public int getContentLayout() {
        return R.layout.activity_list_single_video_play;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(intent.getStringExtra("title"));
        findViewById(R.id.ll_top_title).setOnClickListener(v -> finish());
        video_player = findViewById(R.id.video_player);
        // Playback starts right after setUp; a missing videoUrl extra passes null to the player.
        video_player.setUp(intent.getStringExtra("videoUrl"), false, "");
        video_player.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        // video_player is assigned in bindView, so this relies on bindView having run; release
        // comes before super.onDestroy.
        video_player.release();
        super.onDestroy();
    }
}
