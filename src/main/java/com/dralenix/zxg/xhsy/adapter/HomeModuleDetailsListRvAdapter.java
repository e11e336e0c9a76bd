/*
 * Shows module detail entries in one of two layouts per row: a big card for the chosen entry and a
 * compact row for the rest, driven by each DataBean's choose flag. setDataType supplies the show
 * attributes and the detail type. These decide whether the QR codes are visible and whether a tap
 * opens ListItemDetailsActivity. A tap on either layout first makes that entry the only chosen one
 * and redraws the list, then may navigate.
 */
package com.dralenix.zxg.xhsy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsListEntity;
import com.dralenix.zxg.xhsy.ui.ListItemDetailsActivity;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.utils.RegExUtils;

public class HomeModuleDetailsListRvAdapter extends BaseQuickAdapter<HomeTabModuleDetailsListEntity.DataBean, BaseViewHolder> {

    /**
     * Used to start the details screen. An Activity context is needed because starting an activity
     * from any other context without FLAG_ACTIVITY_NEW_TASK fails.
     */
    private Context activityContext;

    public HomeModuleDetailsListRvAdapter(Context activityContext) {
        super(R.layout.item1_module_details_list);
        this.activityContext = activityContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeTabModuleDetailsListEntity.DataBean item) {

        // The first three positions get 150 dp of top padding and all others get none. The else
        // branch resets any padding a recycled view carries over from one of those rows.
        if (getItemPosition(item) == 0 || getItemPosition(item) == 1 || getItemPosition(item) == 2) {
            holder.getView(R.id.ll_item1_module_details_content).setPadding(0, PhoneUtil.dip2px(getContext(), 150), 0, 0);
        } else {
            holder.getView(R.id.ll_item1_module_details_content).setPadding(0, 0, 0, 0);
        }

        // Both QR code containers follow a plain substring test on the show attributes, so with
        // the default empty string they stay GONE.
        holder.getView(R.id.rl_bottom_qrcode_small).setVisibility(mItemShowAttrStr.contains("qrcodeImg") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.rl_bottom_qrcode_big).setVisibility(mItemShowAttrStr.contains("qrcodeImg") ? View.VISIBLE : View.GONE);


        // The big card and the compact row load the same cover, QR code, title and HTML-stripped
        // brief, each into its own views, and only one of the two is visible.
        if (getData().get(getItemPosition(item)).isChoose()) {
            TextView tv_content_big = holder.getView(R.id.tv_content_big);
            tv_content_big.setText(RegExUtils.delHTMLTag(item.getBriefInro()));
            holder.getView(R.id.ll_item1_content).setVisibility(View.GONE);
            holder.getView(R.id.cardView_big_bg).setVisibility(View.VISIBLE);
            ImageView sdv_top_iv = holder.getView(R.id.sdv_top_big_iv);
            ImageView sdv_bottom_qrcode = holder.getView(R.id.sdv_bottom_big_qrcode);
            GlideUtils.loadViewModeData(getContext(), item.getCoverImg(), sdv_top_iv);
            GlideUtils.loadViewModeData(getContext(), item.getQrcodeImg(), sdv_bottom_qrcode);
            TextView tv_item_title = holder.getView(R.id.tv_big_title);
            tv_item_title.setText(item.getTitle());
        } else {
            TextView tv_content_small = holder.getView(R.id.tv_content_small);
            tv_content_small.setText(RegExUtils.delHTMLTag(item.getBriefInro()));

            holder.getView(R.id.ll_item1_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.cardView_big_bg).setVisibility(View.GONE);
            ImageView sdv_top_iv = holder.getView(R.id.sdv_top_iv);
            ImageView sdv_bottom_qrcode = holder.getView(R.id.sdv_bottom_qrcode);
            GlideUtils.loadViewModeData(getContext(), item.getCoverImg(), sdv_top_iv);
            GlideUtils.loadViewModeData(getContext(), item.getQrcodeImg(), sdv_bottom_qrcode);
            TextView tv_item_title = holder.getView(R.id.tv_item_title);
            tv_item_title.setText(item.getTitle());
        }


        // resetDataList runs before the type check, so the chosen entry changes even when
        // mItemDetailType is 0 and no screen opens. columnId is always sent as "-1".
        holder.getView(R.id.cardView_big_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDataList(getItemPosition(item));

                if (mItemDetailType != 0) {
                    Intent intent = new Intent(activityContext, ListItemDetailsActivity.class);
                    intent.putExtra("newsId", item.getId());
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("columnId", "-1");
                    intent.putExtra("showAttr", mItemShowAttrStr);
                    activityContext.startActivity(intent);
                }

            }
        });

        holder.getView(R.id.ll_item1_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDataList(getItemPosition(item));

                if (mItemDetailType != 0) {

                    Intent intent = new Intent(activityContext, ListItemDetailsActivity.class);
                    intent.putExtra("newsId", item.getId());
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("columnId", "-1");
                    intent.putExtra("showAttr", mItemShowAttrStr);
                    activityContext.startActivity(intent);
                }
            }
        });


    }

    private int mShowType = 0;
    private int mItemDetailType = 0;
    private String mItemShowAttrStr = "";

    /**
     * The values take effect on the next bind or tap, since convert and the click handlers read
     * these fields at that time.
     */
    public void setDataType(int showType, String showAttrStr, int itemDetailType) {
        mShowType = showType;
        mItemDetailType = itemDetailType;
        mItemShowAttrStr = showAttrStr;
    }


    /**
     * Clears each chosen flag it meets, but returns at once without refreshing when the chosen
     * entry it meets is the target. For example, with A chosen, tapping C clears A, sets C and
     * redraws all rows, while tapping A again changes nothing. Null or empty data does nothing.
     */
    private void resetDataList(int position) {
        if (getData() == null || getData().size() == 0) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChoose()) {
                // already the chosen item, nothing to change
                if (getData().get(position) == getData().get(i)) {
                    return;
                }

                getData().get(i).setChoose(false);
            }

        }
        try {
            getData().get(position).setChoose(true);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
