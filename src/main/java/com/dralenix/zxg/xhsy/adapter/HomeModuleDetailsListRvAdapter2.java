/*
 * Binds detail-list entries into rows that show a cover image and a title, and keeps one selected
 * row across the list. The selection is stored in each entity's own choose flag. convert sets row
 * spacing by position and sets the image inset from that flag. It then wires a row click that
 * first moves the selection through resetDataList. When setDataType has given a nonzero detail
 * type, the click also opens ListItemDetailsActivity for that entry.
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
import com.dralenix.zxg.xhsy.utils.ContextUtils;
import com.dralenix.zxg.xhsy.utils.GlideUtils;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;

/**
 *
 * 首页片区详情页面的列表适配器
 *
 */
public class HomeModuleDetailsListRvAdapter2 extends BaseQuickAdapter<HomeTabModuleDetailsListEntity.DataBean, BaseViewHolder> {
    /**
     * Used to start the detail activity; layout measurements use the adapter's own getContext()
     * instead.
     */
    private Context activityContext;
    private String mShowAttr;
    private int mShowType = 0;
    /**
     * Zero, the default, makes a row click only change the selection; any other value also opens
     * the detail page.
     */
    private int mItemDetailType = 0;
    private String mItemShowAttrStr = "";


    /**
     * 构造函数
     */
    public HomeModuleDetailsListRvAdapter2(Context context, String showAttr) {
        super(R.layout.item2_module_details_list);
        activityContext = context;
        mShowAttr = showAttr;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeTabModuleDetailsListEntity.DataBean item) {
        // 前三项 -->> 顶部留出较大的间距
        if(getItemPosition(item) == 0 || getItemPosition(item) == 1 || getItemPosition(item) == 2) {
            // Positions 0 to 2 get 150dp of space above them, and every row keeps 60dp below. The
            // else branch must reset the top to 0 because a recycled view may still carry the
            // 150dp from an earlier position.
            helper.getView(R.id.ll_item2_module_details).setPadding(0, PhoneUtil.dip2px(getContext(), 150), 0, PhoneUtil.dip2px(getContext(), 60));
        }else {
            // 其他 -->> 显示正常样式
            helper.getView(R.id.ll_item2_module_details).setPadding(0, PhoneUtil.dip2px(getContext(), 0), 0, PhoneUtil.dip2px(getContext(), 60));
        }


        // 设置某一项选中的item
        if(getData().get(getItemPosition(item)).isChoose()) {
            // A chosen entry's image area has no inset, while the others are inset 20dp on the
            // sides and 10dp top and bottom, so the chosen one shows larger.
            helper.getView(R.id.ll_top_iv).setPadding(ContextUtils.dip2px(getContext(), 0),
                    ContextUtils.dip2px(getContext(), 0),
                    ContextUtils.dip2px(getContext(), 0),
                    ContextUtils.dip2px(getContext(), 0));
        }else {
            helper.getView(R.id.ll_top_iv).setPadding(ContextUtils.dip2px(getContext(), 20),
                    ContextUtils.dip2px(getContext(), 10),
                    ContextUtils.dip2px(getContext(), 20),
                    ContextUtils.dip2px(getContext(), 10));
        }



        ImageView headIv = helper.getView(R.id.sdv_head_iv);
        GlideUtils.loadViewModeData(getContext(), item.getCoverImgCompression(), headIv);

        TextView bottomTv = helper.getView(R.id.tv_bottom_title);
        bottomTv.setText(item.getTitle());

        // The position is looked up again when the click happens rather than fixed at bind time,
        // so it follows the entry if the list changed after binding.
        helper.getView(R.id.ll_item2_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection moves before any navigation, so the chosen row updates even when
                // no detail page opens.
                resetDataList(getItemPosition(item));

                // 详情类型为0 --> 不作任何处理
                if(mItemDetailType == 0) {

                }else { // 否则 -->> 跳转到详情页面
                    // 启用新Activity来显示点击后的详情结果
                    Intent intent = new Intent(activityContext, ListItemDetailsActivity.class);
                    intent.putExtra("newsId", item.getId());
                    intent.putExtra("title",item.getTitle());
                    // The detail screen gets a fixed column id of -1 and the showAttr given to the
                    // constructor, not the string passed to setDataType.
                    intent.putExtra("columnId", "-1");
                    intent.putExtra("showAttr", mShowAttr);
                    activityContext.startActivity(intent);
                }



            }
        });

    }

    /**
     * 设置显示的样式及点击后的详情类型
     */
    public void setDataType(int showType, String showAttrStr, int itemDetailType) {
        // The detail type is read on each click, so a new value applies to the next click without
        // rebinding.
        mShowType = showType;
        mItemDetailType = itemDetailType;
        mItemShowAttrStr = showAttrStr;
    }

    // 将点击的item设为选中状态，其余取消选中
    private void resetDataList(int position) {
        // Clears any other chosen entry, marks the one at position and redraws the list. Example:
        // entry 2 is chosen and entry 5 is clicked; entry 2 is cleared, entry 5 is set, and both
        // rows rebind with their new insets.
        if(getData() != null && getData().size() != 0) {
            // 计算是否有和目前的position相同的选中的item，若有，则进行处理
            for(int i=0; i<getData().size(); i++) {
                if(getData().get(i).isChoose()) {
                    // This is a reference comparison. Clicking the entry that is already chosen
                    // returns before any flag changes or redraw.
                    if(getData().get(position) == getData().get(i)) { // 说明是点击了之前已经被选中过的
                        return;
                    }else {
                        getData().get(i).setChoose(false); // 原先选中的设为普通状态
                    }
                }
            }

            // datalist更新选中状态
            try{
                // notifyDataSetChanged is needed because both the old and the new chosen rows
                // change their insets in convert.
                getData().get(position).setChoose(true); // 点击的item设为选中状态
                notifyDataSetChanged();
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
