/*
 * Shows its whole window in grayscale and plays one remote MP4 in a UCStandardGSYVideoPlayer.
 * onCreate sets up the grayscale layer and inflates the layout. It then switches the GSY library
 * to the Ijk player with silent logging and raw playback, hides the title and back controls, and
 * turns off touch gestures before setting up the video. onDestroy releases the player.
 */
package com.dralenix.zxg.xhsy.ui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.widget.EnlargeVideoPlayerUtils;
import com.dralenix.zxg.xhsy.widget.gsyvideo.UCStandardGSYVideoPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.view_player) UCStandardGSYVideoPlayer gsyVideoPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A color matrix with saturation 0 turns every color gray. Used as the paint of a hardware
        // layer on the decor view, it filters everything the window draws.
        Paint paint = new Paint();
        ColorMatrix mColorMatrix = new ColorMatrix();
        mColorMatrix.setSaturation(0F);
        paint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        setContentView(R.layout.activity_test);

        UCStandardGSYVideoPlayer gsyVideoPlayer = findViewById(R.id.view_player);
        // These are static library settings, so they also apply to any player created later in the
        // process.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        GSYVideoManager.instance().enableRawPlay(getBaseContext());
        GSYVideoType.setRenderType(GSYVideoType.SUFRACE);

        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setIsTouchWigetFull(false);
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.setReleaseWhenLossAudio(true); //音频焦点丢失直接释放
        gsyVideoPlayer.setShowFullAnimation(false);

        // Only swaps the button icon to match EnlargeVideoPlayerUtils' current state; this
        // listener does not change that state.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EnlargeVideoPlayerUtils.getInstance().isBannerEnlarge()){
                    gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.exo_ic_fullscreen_enter);
                } else {
                    gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.exo_ic_fullscreen_exit);
                }
            }
        });


        String url = "http://video.cdn.oss.portal.example/20221027/d01683cf23554409b58b8d743ed5fe98.mp4";
        // false turns off caching while playing, and the title is empty because the title view is
        // hidden.
        gsyVideoPlayer.setUp(url, false, "");
    }

    @Override
    protected void onDestroy() {
        // The player (and the manager it plays through) goes with the screen.
        ((UCStandardGSYVideoPlayer) findViewById(R.id.view_player)).release();
        super.onDestroy();
    }
}
