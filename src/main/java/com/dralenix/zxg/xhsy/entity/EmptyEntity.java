package com.dralenix.zxg.xhsy.entity;

/**
 * A placeholder item with no payload; it reports view type 0.
 */
public class EmptyEntity extends PageItemDetailDataBean {

    @Override
    public int getViewType() {
        return 0;
    }
}
