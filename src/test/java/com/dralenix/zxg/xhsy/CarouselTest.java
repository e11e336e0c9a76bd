package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralenix.zxg.xhsy.adapter.HomeResourceCircleRvAdapter;
import com.dralenix.zxg.xhsy.entity.HomeAutoPlayResourcesDataBean;
import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CarouselTest extends AppTestBase {

    /** Adds by to each template's id, in the template list, the pages and the auto-play rows. */
    private static void renumberTemplates(int by) {
        JsonObject pages = server.data().getAsJsonObject("pages");
        for (JsonElement template : server.data().getAsJsonArray("templates")) {
            int id = template.getAsJsonObject().get("id").getAsInt();
            template.getAsJsonObject().addProperty("id", id + by);
            // pages.remove runs before pages.add, so each page moves to its new key. The shift
            // must move ids past all existing ones, or a new key would overwrite a page not yet
            // moved. For example, ids 1 to 4 shifted by 70 become 71 to 74 and meet no existing
            // key.
            pages.add(String.valueOf(id + by), pages.remove(String.valueOf(id)));
        }
        for (JsonElement row : server.data().getAsJsonArray("autoPlay")) {
            row.getAsJsonObject().addProperty("templateId", row.getAsJsonObject().get("templateId").getAsInt() + by);
        }
    }

    /** The carousel asks by the page's number, so the templates here have other ids (71 to 74). */
    @Before
    public void giveTemplatesOtherIds() {
        // Undone by the -70 in @After, since the server data is shared by every test in the JVM.
        renumberTemplates(70);
    }

    @After
    public void putTemplateIdsBack() {
        renumberTemplates(-70);
    }

    private static List<HomeAutoPlayResourcesDataBean> items(HomeResourceCirclePlayActivity play) {
        return ((HomeResourceCircleRvAdapter) ((ViewPager2) play.findViewById(R.id.rv)).getAdapter()).getData();
    }

    private static int position(HomeResourceCirclePlayActivity play) {
        return ((ViewPager2) play.findViewById(R.id.rv)).getCurrentItem();
    }

    /** The video player shown at the given position. */
    private static StandardGSYVideoPlayer player(HomeResourceCirclePlayActivity play, int position) {
        // ViewPager2's first child is its inner RecyclerView. Only laid-out positions have a
        // holder, so any other position throws here.
        RecyclerView pages = (RecyclerView) ((ViewPager2) play.findViewById(R.id.rv)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.gsyVideoPlayer);
    }

    /** Lets looper time pass, a second at a time, until the main screen opens the carousel; returns its open type. */
    private static String carouselOpened(MainActivity main) throws Exception {
        // At most 60 rounds of 1 s looper time, a minute of app time. peek leaves the intent
        // queued for next() in playToEnd.
        for (int i = 0; i < 60 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            idleFor(1_000);
        }
        return shadowOf(main).peekNextStartedActivity().getStringExtra("openPageType");
    }

    /** Plays the carousel that the (stopped) main screen opened to its end, then brings the main screen back. */
    private static HomeResourceCirclePlayActivity playToEnd(ActivityController<MainActivity> mainController) throws Exception {
        // The main screen is stopped first, as it is when the carousel covers it.
        mainController.pause().stop();
        HomeResourceCirclePlayActivity play = next(mainController.get(), HomeResourceCirclePlayActivity.class).get();
        waitUntil(() -> items(play).size() == 10);
        // At most 400 rounds of 1 s looper time for the whole run of 10 items.
        for (int i = 0; i < 400 && !play.isFinishing(); i++) {
            Thread.sleep(20);
            idleFor(1_000);
        }
        assertTrue(play.isFinishing());
        // Restart and resume let the main screen react to the carousel's end.
        mainController.restart().resume();
        return play;
    }

    private static int shownPage(MainActivity main) {
        return ((ViewPager2) main.findViewById(R.id.mainVp2)).getCurrentItem();
    }

    /** Job 7: the auto-play button plays the first template's resources in turn (image 30 s, audio and video to their end), with arrows. */
    @Test
    public void autoPlayButtonPlaysResourcesInTurnWithArrows() throws Exception {
        ActivityController<MainActivity> mainController = startLoggedIn();
        mainController.get().findViewById(R.id.iv_auto_play).performClick();
        mainController.pause().stop();
        HomeResourceCirclePlayActivity play = next(mainController.get(), HomeResourceCirclePlayActivity.class).get();
        waitUntil(() -> items(play).size() == 10);
        // The leading video and the empty item are dropped; image, audio and video follow, padded with bundled images.
        List<HomeAutoPlayResourcesDataBean> items = items(play);
        assertTrue(items.get(0).getImgPath().endsWith("pic.png"));
        assertEquals(2, items.get(1).getItemType());
        assertEquals(3, items.get(2).getItemType());
        assertEquals("file:///android_asset/home_resource_circle6.webp", items.get(9).getLocalAssetsResImgPath());

        // An image shows for 30 s: at 29 s the carousel is still at 0, and at 30 s it is at 1.
        idleFor(29_000);
        assertEquals(0, position(play));
        idleFor(1_000);
        assertEquals(1, position(play));
        idleFor(1_000);
        assertEquals(1, position(play)); // the 2 s sound plays on; ExoPlayer then reports its end
        // Waited on with real time, because ExoPlayer ends playback on its own threads.
        waitUntil(() -> position(play) == 2);
        assertEquals("视频", ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        waitUntil(() -> position(play) == 3);

        play.findViewById(R.id.iv_next_iv).performClick();
        // The arrow moves the carousel at once, with no looper time needed.
        assertEquals(4, position(play));
        idleFor(1_000);
        play.findViewById(R.id.iv_pre_iv).performClick();
        assertEquals(3, position(play));
    }

    /** Job 7: stepping through a run of videos and back, each place drives the player that it shows, also a reused one. */
    @Test
    public void eachPlaceDrivesThePlayerItShows() throws Exception {
        JsonArray rows = server.data().getAsJsonArray("autoPlay");
        // The size is remembered so the finally block can remove exactly the rows added here.
        int given = rows.size();
        for (int i = 0; i < 6; i++) {
            JsonObject row = new JsonObject();
            // 71 is the first template's id after the shift of 70 in @Before.
            row.addProperty("templateId", 71);
            row.addProperty("id", 100 + i);
            row.addProperty("videoPath", "{host}media/video.mp4");
            rows.add(row);
        }
        try {
            ActivityController<MainActivity> mainController = startLoggedIn();
            mainController.get().findViewById(R.id.iv_auto_play).performClick();
            mainController.pause().stop();
            HomeResourceCirclePlayActivity play = next(mainController.get(), HomeResourceCirclePlayActivity.class).get();
            waitUntil(() -> items(play).size() == 10);
            HomeResourceCircleRvAdapter adapter = (HomeResourceCircleRvAdapter) ((ViewPager2) play.findViewById(R.id.rv)).getAdapter();
            // Forward to the last video and back and forth: the players are reused for other places.
            for (int step : new int[] {1, 1, 1, 1, 1, 1, 1, 1, -1, -1, -1, 1, 1, -1, -1, -1, -1, -1, 1, 1, 1, -1, -1}) {
                play.findViewById(step > 0 ? R.id.iv_next_iv : R.id.iv_pre_iv).performClick();
                idleFor(300);
                int at = position(play);
                // Positions 0 and 1 hold the image and the audio, which have no player.
                if (at >= 2) {
                    assertSame("video at " + at, player(play, at), adapter.getVHMap().get(at));
                }
            }
        } finally {
            // Runs even when an assertion fails, since the server data is shared.
            while (rows.size() > given) {
                rows.remove(given);
            }
        }
    }

    /**
     * Job 7, the tour: page 1's banner ends in the carousel (first template), whose end moves to page 2; the end of page 2's
     * centre banner opens it again (second template: one image, then bundled ones), whose end goes back to page 1, and so on,
     * with nobody touching it.
     */
    @Test
    public void tourRunsUnattendedBetweenPagesAndCarousel() throws Exception {
        ActivityController<MainActivity> mainController = startLoggedIn();
        MainActivity main = mainController.get();
        shadowOf(main).clearNextStartedActivities(); // the login screen's start of the main screen
        assertEquals("autoOpenPage", carouselOpened(main));
        // Item type 3 at the third place is the video of the first template.
        assertEquals(3, items(playToEnd(mainController)).get(2).getItemType());
        assertEquals("secClickOpenPage", carouselOpened(main));
        assertEquals(2, shownPage(main));
        assertEquals("file:///android_asset/home_resource_circle0.webp", items(playToEnd(mainController)).get(1).getLocalAssetsResImgPath());
        idleFor(1_000);
        // After the second carousel ends, the main screen is back on page 1 within a second.
        assertEquals(1, shownPage(main));
        assertEquals("autoOpenPage", carouselOpened(main));
    }

    /** Job 7, logged out: the carousel shows the ten bundled images and, at its end, leaves the main screen where it was. */
    @Test
    public void loggedOutCarouselShowsBundledImages() throws Exception {
        // Not logged in, so the carousel gets no server resources.
        ActivityController<MainActivity> mainController = startApp();
        MainActivity main = mainController.get();
        main.findViewById(R.id.iv_auto_play).performClick();
        HomeResourceCirclePlayActivity play = playToEnd(mainController);
        for (int i = 0; i < 10; i++) {
            assertEquals("file:///android_asset/home_resource_circle" + i + ".webp", items(play).get(i).getLocalAssetsResImgPath());
        }
        idleFor(1_000);
        assertEquals(1, shownPage(main));
    }

    /** Job 7: a carousel that was paused (screen off) and resumed goes on advancing, 30 s from the resume. */
    @Test
    public void carouselGoesOnAfterPauseAndResume() throws Exception {
        ActivityController<MainActivity> mainController = startApp();
        mainController.get().findViewById(R.id.iv_auto_play).performClick();
        mainController.pause().stop();
        ActivityController<HomeResourceCirclePlayActivity> playController = Robolectric.buildActivity(
                HomeResourceCirclePlayActivity.class, shadowOf(mainController.get()).getNextStartedActivity()).setup();
        // Ten seconds pass before the pause. The 30 s count restarts at resume, so 39 s in total
        // pass before the carousel moves.
        idleFor(10_000);
        playController.pause().stop().restart().resume();
        idleFor(29_000);
        // Still at 0 at 29 s after the resume, which shows the time before the pause was not
        // counted.
        assertEquals(0, position(playController.get()));
        idleFor(1_000);
        assertEquals(1, position(playController.get()));
    }
}
