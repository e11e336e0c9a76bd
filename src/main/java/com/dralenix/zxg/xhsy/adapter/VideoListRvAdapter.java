/*
 * Binds video list cards with a cover image and a title, and marks one item as chosen when its
 * card is tapped. A tap updates the chosen flag through resetDataList, rebinds the list, and then
 * starts ListSingleVideoPlayActivity with the item's title and video address. The chosen flag only
 * changes the padding around the cover, so the chosen card's cover fills more of its area.
 */
package com.dralenix.zxg.xhsy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.entity.PageItemDetailDataBean;
import com.dralenix.zxg.xhsy.ui.ListSingleVideoPlayActivity;
import com.dralenix.zxg.xhsy.utils.ContextUtils;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

public class VideoListRvAdapter extends BaseQuickAdapter<PageItemDetailDataBean, BaseViewHolder> {
    /**
     * Used to start the player screen, kept apart from the adapter's own getContext().
     */
    private Context activityContext;

    public VideoListRvAdapter(Context activityContext) {
        super(R.layout.item2_module_details_list);
        this.activityContext = activityContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PageItemDetailDataBean item) {
        // The first three items get 150 dp of top padding and every item gets 60 dp of bottom
        // padding.
        if (getItemPosition(item) == 0 || getItemPosition(item) == 1 || getItemPosition(item) == 2) {
            helper.getView(R.id.ll_item2_module_details).setPadding(0, PhoneUtil.dip2px(getContext(), 150), 0, PhoneUtil.dip2px(getContext(), 60));
        } else {
            helper.getView(R.id.ll_item2_module_details).setPadding(0, PhoneUtil.dip2px(getContext(), 0), 0, PhoneUtil.dip2px(getContext(), 60));
        }
        if (getData().get(getItemPosition(item)).isChoose()) {
            // The chosen item's cover has no padding; the others get 20 dp left and right and 10
            // dp top and bottom.
            helper.getView(R.id.ll_top_iv).setPadding(ContextUtils.dip2px(getContext(), 0), ContextUtils.dip2px(getContext(), 0), ContextUtils.dip2px(getContext(), 0), ContextUtils.dip2px(getContext(), 0));
        } else {
            helper.getView(R.id.ll_top_iv).setPadding(ContextUtils.dip2px(getContext(), 20), ContextUtils.dip2px(getContext(), 10), ContextUtils.dip2px(getContext(), 20), ContextUtils.dip2px(getContext(), 10));
        }
        ImageView headIv = helper.getView(R.id.sdv_head_iv);

        String coverUrl = item.getVideoCoverCompression();
        String videoUrl = item.getVideoUrl();
        String title = item.getTitle();
        // An empty cover address falls back to the default app image instead of loading nothing.
        GlideUtils.loadViewModeData(getContext(), TextUtils.isEmpty(coverUrl) ? R.mipmap.bg_app_default_img : coverUrl, headIv);

        TextView bottomTitle = helper.getView(R.id.tv_bottom_title);
        bottomTitle.setText(item.getTitle());
        helper.getView(R.id.ll_item2_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen flag is updated and the list redrawn before the player screen opens.
                resetDataList(getItemPosition(item));
                Intent intent = new Intent(activityContext,
                        ListSingleVideoPlayActivity.class);
                intent.putExtra("title", TextUtils.isEmpty(title) ? "返回" : title);
                // Empty title and address are replaced with fallback values, so the extras are
                // never empty.
                intent.putExtra("videoUrl", TextUtils.isEmpty(videoUrl) ? "http://" : videoUrl);
                activityContext.startActivity(intent);
            }
        });
    }

    /**
     * Clears each chosen item it meets, then marks the target and redraws the whole list. Example:
     * item 4 chosen and item 2 tapped gives item 4 cleared, item 2 set and a full redraw. If the
     * target is already chosen, the method returns early with no redraw.
     */
    private void resetDataList(int position) {
        if (getData() != null && getData().size() != 0) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isChoose()) {
                    if (getData().get(position) == getData().get(i)) {
                        return;
                    }
                    getData().get(i).setChoose(false);
                }
            }
            // Any exception from setting the flag or redrawing is printed instead of being thrown.
            try {
                getData().get(position).setChoose(true);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
