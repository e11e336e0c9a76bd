/*
 * Binds one detail entry to a list row and opens that entry when the row is clicked. bindData
 * picks a layout from which of the link, image and video fields are non-empty: either an image
 * card with a cover and title, or a single text title line. It then installs focus, touch and
 * click listeners that capture the bound entry, so each rebind of a recycled row replaces them
 * with listeners for the new entry. The focus and touch listeners check the two groups' visibility
 * when an event arrives to decide which title to colour. The click opens a web page, a video
 * player or a full-size image, in that order of priority.
 */
package com.dralenix.zxg.xhsy.adapter.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.entity.PageItemDetailDataBean;
import com.dralenix.zxg.xhsy.ui.BigImageActivity;
import com.dralenix.zxg.xhsy.ui.CommonWebActivity;
import com.dralenix.zxg.xhsy.ui.ListSingleVideoPlayActivity;
import com.dralenix.zxg.xhsy.utils.GlideUtils;

public class ItemDetailVH extends RecyclerView.ViewHolder{

    private ConstraintLayout  cl_root;
    private Group group_pic;
    private Group group_text;
    private ImageView iv_cover;
    private TextView tv_pic_title;
    private TextView tv_pic_content;
    private TextView tv_text_title;

    public ItemDetailVH(View itemView) {
        super(itemView);
        cl_root=itemView.findViewById(R.id.cl_root);
        group_pic=itemView.findViewById(R.id.group_pic);
        group_text=itemView.findViewById(R.id.group_text);
        iv_cover=itemView.findViewById(R.id.iv_cover);
        tv_pic_title=itemView.findViewById(R.id.tv_pic_title);
        tv_pic_content=itemView.findViewById(R.id.tv_pic_content);
        tv_text_title=itemView.findViewById(R.id.tv_text_title);
    }

    /**
     * Must run on every bind because it resets both groups' visibility and all three listeners.
     * Views that a branch leaves untouched keep whatever an earlier entry put there.
     */
    public void bindData(PageItemDetailDataBean bean){
        String newsUrl=bean.getHrefUrl();
        String img=bean.getImg();
        String videoUrl=bean.getVideoUrl();

        // A link means the layout depends on whether an image exists; without a link the image
        // card is always shown. Example: link and image gives the cover card, link alone gives the
        // text line, and image alone or video alone gives the cover card.
        if(!TextUtils.isEmpty(newsUrl)){
            if(!TextUtils.isEmpty(img)){
                group_pic.setVisibility(View.VISIBLE);
                group_text.setVisibility(View.GONE);
                GlideUtils.loadViewWithDefaultQuality(cl_root.getContext(), img, iv_cover);
                tv_pic_title.setText("· "+bean.getTitle());
                if (TextUtils.isEmpty(bean.getContent())) {
                    tv_pic_content.setVisibility(View.GONE);
                } else {
                    tv_pic_content.setVisibility(View.GONE);
                }
            }else{
                // Text-only layout: the title goes to the separate text title view, and the
                // description view is hidden as well.
                group_pic.setVisibility(View.GONE);
                group_text.setVisibility(View.VISIBLE);
                tv_pic_content.setVisibility(View.GONE);
                Log.i("ItemDetailVH","do this ----no img data is : "+bean.getTitle());
                tv_text_title.setText("· "+bean.getTitle());
            }

        }else{
            group_text.setVisibility(View.GONE);
            group_pic.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(img)){
                GlideUtils.loadViewWithDefaultQuality(cl_root.getContext(), img, iv_cover);
                tv_pic_title.setText("· "+bean.getTitle());
                if (TextUtils.isEmpty(bean.getContent())) {
                    tv_pic_content.setVisibility(View.GONE);
                } else {
                    tv_pic_content.setVisibility(View.GONE);
                    tv_pic_content.setText("· "+bean.getContent());
                }
            }else{
                // With no image the cover shows the video's cover, or nothing: a recycled row
                // drops an earlier entry's cover first.
                Glide.with(cl_root.getContext()).clear(iv_cover);
                // The video's cover is loaded only when both the video URL and its original cover
                // are non-empty; otherwise the cleared cover stays blank.
                if(!TextUtils.isEmpty(videoUrl)){
                    String videoCover=bean.getVideoCoverOriginal();
                    if(!TextUtils.isEmpty(videoCover)){
                        GlideUtils.loadViewWithDefaultQuality(cl_root.getContext(), videoCover, iv_cover);
                    }
                }
                // Unlike the other branches, the title gets no "· " prefix.
                tv_pic_title.setText(bean.getTitle());
            }
        }

        // Gaining focus switches the visible title to color_3458be and losing it restores
        // color_616161. The visibility check runs when focus changes, so it follows the layout set
        // by the latest bind.
        cl_root.setOnFocusChangeListener((v,hasFocus)->{
            if (hasFocus) {
                if (group_text.getVisibility() == View.VISIBLE) {
                    tv_text_title.setTextColor(cl_root.getContext().getResources().getColor(R.color.color_3458be));
                }else{
                    tv_pic_title.setTextColor(cl_root.getContext().getResources().getColor(R.color.color_3458be));
                }
            } else {
                if (group_text.getVisibility() == View.VISIBLE) {
                    tv_text_title.setTextColor(cl_root.getContext().getResources().getColor(R.color.color_616161));
                }else{
                    tv_pic_title.setTextColor(cl_root.getContext().getResources().getColor(R.color.color_616161));
                }
            }
        });

        // Touch mirrors the focus highlight: a press applies color_3458be, and a release or cancel
        // restores color_616161.
        cl_root.setOnTouchListener((v,event)->{
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    if (group_text.getVisibility() == View.VISIBLE) {
                        tv_text_title.setTextColor(cl_root.getContext().getResources().getColor(R.color.color_3458be));
                    }else{
                        tv_pic_title.setTextColor(cl_root.getContext().getResources().getColor(R.color.color_3458be));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (group_text.getVisibility() == View.VISIBLE) {
                        tv_text_title.setTextColor(cl_root.getContext().getResources().getColor(R.color.color_616161));
                    }else{
                        tv_pic_title.setTextColor(cl_root.getContext().getResources().getColor(R.color.color_616161));
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs and the click listener below fires on release.
            return false;
        });
        // The priority matches the layout choice: a link wins over video and image, so an entry
        // with both a link and a video opens the web page, never the player. An entry with none of
        // the three does nothing when clicked.
        cl_root.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(newsUrl)) {
                Intent intent = new Intent(cl_root.getContext(), CommonWebActivity.class);
                // The web activity gets empty id and title extras; only baseUrl carries the
                // entry's link.
                intent.putExtra("newsId", "");
                intent.putExtra("title", "");
                intent.putExtra("baseUrl", bean.getHrefUrl());
                cl_root.getContext().startActivity(intent);
            }else if(!TextUtils.isEmpty(videoUrl)){
                gotoVideoPlayer(bean.getTitle(), videoUrl);
            }else if(!TextUtils.isEmpty(img)){
                Intent intent = new Intent(cl_root.getContext(), BigImageActivity.class);
                intent.putExtra("key_detail_title", bean.getTitle());
                intent.putExtra("key_detail_img", bean.getImg());
                cl_root.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Starts the single-video player from the row's context. bindData only calls this with a
     * non-empty URL, and an empty title or URL falls back to a fixed title or a bare scheme
     * string.
     */
    private void gotoVideoPlayer(String title, String videoUrl) {
        Intent intent = new Intent(cl_root.getContext(), ListSingleVideoPlayActivity.class);
        intent.putExtra("title", TextUtils.isEmpty(title)?"返回":title);
        intent.putExtra("videoUrl", TextUtils.isEmpty(videoUrl)?"http://":videoUrl);
        cl_root.getContext().startActivity(intent);
    }
}
