/*
 * Picks, from a list of position/differ pairs, the entry whose differ value is smallest.
 */
package com.dralenix.zxg.xhsy.utils;

import java.util.List;

public class CenterItemUtils {

    //取中间最小距离值，并且该值的position
    public static CenterViewItem getMinDifferItem(List<CenterViewItem> list) {
        CenterViewItem centerViewItem = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            // Because the test is <=, ties go to the later entry; an empty list fails at get(0).
            if (list.get(i).differ <= centerViewItem.differ) {
                centerViewItem = list.get(i);
            }
        }
        return centerViewItem;
    }

    public static class CenterViewItem {
        public int position;
        public int differ;

        public CenterViewItem(int position, int differ) {
            this.position = position;
            this.differ = differ;
        }
    }
}
