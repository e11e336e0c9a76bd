package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;

import org.junit.Test;

public class CarouselTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        MainActivity main = startLoggedIn().get();
        main.findViewById(R.id.iv_auto_play).performClick();
        HomeResourceCirclePlayActivity play = next(main, HomeResourceCirclePlayActivity.class).get();
        ViewPager2 rv = play.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        System.out.println("T12 pos " + rv.getCurrentItem());
        for (int i = 0; i < 40 && !play.isFinishing(); i++) {
            idleFor(5000);
            Thread.sleep(100);
            idleFor(10);
            System.out.println("T12 t=" + (i * 5) + " pos " + rv.getCurrentItem());
        }
    }
}
