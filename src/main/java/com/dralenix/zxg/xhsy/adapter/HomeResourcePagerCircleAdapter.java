/*
 * An empty adapter class that holds no state and defines no behavior.
 */
package com.dralenix.zxg.xhsy.adapter;

public class HomeResourcePagerCircleAdapter {

}
