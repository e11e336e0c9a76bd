/*
 * Abstract multi-type list adapter that registers an image, an audio and a video layout for item
 * types 1, 2 and 3, and passes each bind to the matching subclass hook. Each item's type decides
 * both its layout and which hook fills it.
 */
package com.dralenix.zxg.xhsy.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dralenix.zxg.xhsy.R;
import com.dralenix.zxg.xhsy.entity.ResourcesItem;

import java.util.List;

public abstract class ResourcesRvAdapter<T extends ResourcesItem> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public ResourcesRvAdapter(List<T> data) {
        super(data);
        addItemType(1, R.layout.item_resources_img);
        addItemType(2, R.layout.item_resources_audio);
        addItemType(3, R.layout.item_resources_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The view type comes from the item's type; a type outside 1 to 3 reaches no hook and
        // leaves the view unfilled.
        switch (helper.getItemViewType()) {
            case 1:
                convertImg(helper, item);
                break;
            case 2:
                convertAudio(helper, item);
                break;
            case 3:
                convertVideo(helper, item);
                break;
        }
    }

    public abstract void convertImg(BaseViewHolder helper, T item);

    public abstract void convertAudio(BaseViewHolder helper, T item);

    public abstract void convertVideo(BaseViewHolder helper, T item);
}
