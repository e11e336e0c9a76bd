/*
 * Binds each homepage module as a tab card and opens the second-level screen for that module when
 * the card is tapped. A module with a local drawable shows only that drawable; otherwise the card
 * shows a remote back image, an icon and the name in a bold asset font. Every bind resets the
 * views it touches, because holders are recycled between modules. A touch listener scales the card
 * up while it is pressed and leaves the tap itself to the click listener.
 */
package com.dralenix.zxg.xhsy.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.entity.HomeTemplateContentEntity;
import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
import com.dralenix.zxg.xhsy.utils.GlideUtils;

public class MainTabRvAdapter extends BaseQuickAdapter<HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO, BaseViewHolder> {
    public MainTabRvAdapter() {
        super(R.layout.item_main_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTemplateContentEntity.DataDTO.HomepageModuleListDTO item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        LinearLayout ll_item_content = helper.getView(R.id.ll_item_content);
        FrameLayout fl_tab_small = helper.getView(R.id.fl_tab_small);
        FrameLayout fl_tab_big = helper.getView(R.id.fl_tab_big);
        // Resets what a recycled holder may carry: no content background, the big frame hidden and
        // the small frame shown.
        ll_item_content.setBackground(null);
        fl_tab_big.setVisibility(View.GONE);
        fl_tab_small.setVisibility(View.VISIBLE);
        LinearLayout ll_item_content_small = helper.getView(R.id.ll_item_content_small);
        LinearLayout ll_item_content_big = helper.getView(R.id.ll_item_content_big);
        ImageView bg_tab_item = helper.getView(R.id.bg_tab_item);
        ImageView iv_small_tab_item = helper.getView(R.id.iv_small_tab_item);
        // A nonzero local resource id takes priority. Both content blocks are hidden, so only the
        // background drawable shows.
        if (item.getLocalMipmapResImg() != 0) {
            ll_item_content_small.setVisibility(View.GONE);
            ll_item_content_big.setVisibility(View.GONE);
            GlideUtils.loadViewWithDefaultQuality(getContext(), item.getLocalMipmapResImg(),
                    bg_tab_item);
        } else {
            ll_item_content_small.setVisibility(View.VISIBLE);
            ll_item_content_big.setVisibility(View.GONE);
            // Background, icon and name are shown only when both the back image and the icon are
            // set. Otherwise the small block stays visible, cleared of what a recycled tab showed.
            TextView tv_tab_name = helper.findView(R.id.tv_tab_name);
            if (!(TextUtils.isEmpty(item.getBackImg()) || TextUtils.isEmpty(item.getIconImg()))) {
                // Presence is checked on the plain back image, but the compressed back-image
                // address is what gets loaded.
                GlideUtils.loadViewWithDefaultQuality(getContext(), item.getBackImgCompression(),
                        bg_tab_item);
                GlideUtils.loadViewWithDefaultQuality(getContext(), item.getIconImg(), iv_small_tab_item);
                // The font file is read from the app's assets on each bind of a module with
                // images.
                tv_tab_name.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "otf/SOURCEHANSANSCN_BOLD_0.OTF"));
                tv_tab_name.setText(item.getContentName());
            } else {
                Glide.with(getContext()).clear(bg_tab_item);
                Glide.with(getContext()).clear(iv_small_tab_item);
                tv_tab_name.setText("");
            }
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SecondLevelActivity.class);
                // A null id throws when the tab is tapped.
                intent.putExtra("moduleId", String.valueOf(item.getContentId().longValue()));
                // Extras are read by SecondLevelActivity under the keys moduleId and moduleName.
                intent.putExtra("moduleName", item.getContentName());
                getContext().startActivity(intent);
            }
        });
        ll_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press the card grows to 107% over 200 ms; on release or cancel it
                        // returns to 100% over 200 ms.
                        ll_item.animate().scaleX(1.07f).scaleY(1.07f).setDuration(200).start();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        ll_item.animate().scaleX(1).scaleY(1).setDuration(200).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener on the same
                // view still fires.
                return false;
            }
        });
    }
}
