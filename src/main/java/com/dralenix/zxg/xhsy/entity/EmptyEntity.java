/*
 * A list item whose only behavior is reporting the empty-item view type from Constant.
 */
package com.dralenix.zxg.xhsy.entity;

import com.dralenix.zxg.xhsy.constant.Constant;

public class EmptyEntity extends PageItemDetailDataBean {

    @Override
    public int getViewType() {
        return Constant.ITEM_EMPTY;
    }
}
