package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralenix.zxg.xhsy.service.StatisticsService;
import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StatisticsTest extends AppTestBase {

    /** Job 18: while a page is open the service sends the signed heartbeat every 30 s, then the page's time; closing it stops the heartbeat. */
    @Test
    public void heartbeatAndPageTimeReachTheServerUntilThePageCloses() throws Exception {
        MainActivity main = startLoggedIn().get();
        StatisticsService service = startedService(StatisticsService.class).get(); // the bus holds it weakly: kept to the end
        List<String> sent = server.statistics();
        int before = sent.size();
        main.findViewById(R.id.iv_auto_play).performClick();
        ActivityController<HomeResourceCirclePlayActivity> carousel = next(main, HomeResourceCirclePlayActivity.class);
        // One 30 s period of main-looper time posts the first heartbeat; the send itself runs off
        // the main thread, hence the wait.
        idleFor(30000);
        waitUntil(() -> sent.size() > before);
        assertEquals("{\"menuKey\":\"0\",\"platFrom\":3,\"level\":0}", sent.get(before));

        // Leaving the page (tap on its title bar, then pause) sends the page's time as the second
        // message.
        carousel.get().findViewById(R.id.ll_top_title).performClick();
        carousel.pause();
        waitUntil(() -> sent.size() > before + 1);
        assertTrue(sent.get(before + 1).matches("\\{\"menuKey\":\"0\",\"time\":\\d+,\"platFrom\":3,\"level\":0}"));
        // Two more heartbeat periods, plus half a second of real time for a send still in flight,
        // must add nothing.
        idleFor(60000);
        Thread.sleep(500);
        assertEquals(before + 2, sent.size());
        // Stopped so the service does not outlive this test.
        service.stopSelf();
    }
}
