package com.dralenix.zxg.xhsy.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A media item for ResourcesRvAdapter; the item type is 1 image, 2 audio, 3 video.
 */
public class ResourcesItem implements MultiItemEntity {

    /**
     * The default is 0, which matches none of 1, 2 or 3 until setItemType runs.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
