/*
 * Holds a list row's image view, found by id once in the constructor so binding code can use it
 * directly.
 */
package com.dralenix.zxg.xhsy.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.zxg.xhsy.R;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView sdv_item_resource_img;

    public ImageHolder(View itemView) {
        super(itemView);
        sdv_item_resource_img = itemView.findViewById(R.id.sdv_item_resource_img);
    }
}
