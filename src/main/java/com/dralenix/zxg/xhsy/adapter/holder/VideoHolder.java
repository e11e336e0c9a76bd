/*
 * Holds a list row's video player widget and back image, both found by id once in the constructor
 * so adapter code can reach them through public fields.
 */
package com.dralenix.zxg.xhsy.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.widget.gsyvideo.UCStandardGSYVideoPlayer;

public class VideoHolder extends RecyclerView.ViewHolder {

    public UCStandardGSYVideoPlayer gsyVideoPlayer;
    public ImageView iv_back;

    public VideoHolder(View itemView) {
        super(itemView);
        gsyVideoPlayer = itemView.findViewById(R.id.gsyVideoPlayer);
        iv_back = itemView.findViewById(R.id.iv_back);
    }
}
