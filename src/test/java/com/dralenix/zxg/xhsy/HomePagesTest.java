/*
 * Drives the main screen's three home pages and its live page against the test server's JSON data,
 * checking what each page shows, what its taps start and how its refresh timers behave. Several
 * tests edit the objects returned by server.data() in place, then put the earlier values back in a
 * finally block so that later tests see the usual data. Banners and players are moved on by
 * stepping looper time with idleFor, mixed with short real sleeps. Pages are reached as fragments
 * tagged "f1" to "f4", and the timer test reads a private field by reflection.
 */
package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.zxg.xhsy.adapter.MainBannerAdapter;
import com.dralenix.zxg.xhsy.ui.CommonWebActivity;
import com.dralenix.zxg.xhsy.ui.HomeResourceCirclePlayActivity;
import com.dralenix.zxg.xhsy.ui.ListItemDetailsActivity;
import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageOneFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageThreeFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageTwoFragment;
import com.dralenix.zxg.xhsy.widget.CustomGsyvideoplayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class HomePagesTest extends AppTestBase {

    /** Job 3: page 1 shows its banner and six cards from its content; the banner plays through and then opens the carousel. */
    @Test
    public void pageOneShowsBannerAndCardsAndPlaysTheBannerThrough() throws Exception {
        MainActivity main = startLoggedIn().get();
        View one = page(main, HomepageOneFragment.class);
        Banner banner = one.findViewById(R.id.main_banner);
        // getRealCount counts the banner's data items without the extra items a looping banner
        // adds, so 3 means all three files of page 1 have arrived.
        waitUntil(() -> banner.getRealCount() == 3);
        assertEquals("理论学习", text(one, R.id.tv_card_1_title));
        assertEquals("网上展厅", text(one, R.id.tv_card_2_title));
        assertEquals("学习园地", text(one, R.id.tv_card_3_title));
        assertEquals("网上展厅", text(one, R.id.tv_card_6_title));
        one.findViewById(R.id.card_4).performClick();
        // The extras differ in type: moduleId is read as a String and newsId as an int, so
        // changing either type on the sending side makes these reads return null or 0.
        assertEquals("1", next(main, SecondLevelActivity.class).getIntent().getStringExtra("moduleId"));
        one.findViewById(R.id.card_5).performClick();
        assertEquals(21, next(main, ListItemDetailsActivity.class).getIntent().getIntExtra("newsId", 0));
        // Two images of 5 s each (3 s of it sliding), then the video plays to its end: the carousel opens.
        for (int i = 0; i < 16; i++) {
            // Sixteen steps of 1000 ms give 16 s of looper time: 10 s for the two images and about
            // 6 s for the video to end. The 20 ms sleep gives threads that run on wall-clock time
            // a moment between steps.
            Thread.sleep(20);
            idleFor(1000);
        }
        assertEquals("autoOpenPage", opened(main, HomeResourceCirclePlayActivity.class).getIntent().getStringExtra("openPageType"));
    }

    /** Job 3: a banner of videos, played through twice (the carousel opening between): each place drives the player it shows. */
    @Test
    public void bannerPlaceDrivesThePlayerItShows() throws Exception {
        JsonObject homepage = server.data().getAsJsonObject("pages").getAsJsonObject("1").getAsJsonObject("homepage");
        // The original list is kept in files so that the finally block can put it back after the
        // six videos replace it.
        JsonArray files = homepage.getAsJsonArray("homepageFileList");
        JsonArray videos = new JsonArray();
        for (int i = 0; i < 6; i++) {
            JsonObject file = new JsonObject();
            file.addProperty("filePath", "{host}media/video.mp4");
            videos.add(file);
        }
        homepage.add("homepageFileList", videos);
        try {
            ActivityController<MainActivity> mainController = startLoggedIn();
            MainActivity main = mainController.get();
            Banner banner = page(main, HomepageOneFragment.class).findViewById(R.id.main_banner);
            // ViewPager2 keeps its pages in a RecyclerView that is its only child, so the children
            // of places are the banner's attached holders.
            RecyclerView places = (RecyclerView) banner.getViewPager2().getChildAt(0);
            waitUntil(() -> banner.getRealCount() == 6);
            // Starts left over from the launch are cleared, so the inner loop runs until the
            // banner itself starts the carousel.
            shadowOf(main).clearNextStartedActivities();
            for (int round = 0; round < 2; round++) {
                // Up to 150 steps of 200 ms, about 30 s of looper time per round, ending early
                // once any start is queued.
                for (int i = 0; i < 150 && shadowOf(main).peekNextStartedActivity() == null; i++) {
                    Thread.sleep(20);
                    idleFor(200);
                    // Every attached holder must be the one the adapter's map keeps for its
                    // position; a stale entry would let one place drive the player of another.
                    for (int c = 0; c < places.getChildCount(); c++) {
                        RecyclerView.ViewHolder holder = places.getChildViewHolder(places.getChildAt(c));
                        assertSame("place " + holder.getAdapterPosition(), holder,
                                ((MainBannerAdapter) banner.getAdapter()).getVHMap().get(holder.getAdapterPosition()));
                    }
                }
                started(main, HomeResourceCirclePlayActivity.class);
                // Leaving the main screen and coming back, as after the carousel closes, makes the
                // second round run on holders that were already used.
                mainController.pause().stop().restart().resume();
            }
        } finally {
            homepage.add("homepageFileList", files);
        }
    }

    /** Job 3: the 5-minute refresh redraws page 1 when its content changed on the server. */
    @Test
    public void pageOneRefreshShowsChangedContent() throws Exception {
        MainActivity main = startLoggedIn().get();
        View one = page(main, HomepageOneFragment.class);
        // The first load must finish before the name is changed, so that the new name can only
        // appear through the refresh.
        waitUntil(() -> "理论学习".equals(text(one, R.id.tv_card_1_title)));
        JsonObject module = server.data().getAsJsonObject("pages").getAsJsonObject("1")
                .getAsJsonArray("homepageModuleList").get(0).getAsJsonObject();
        module.addProperty("contentName", "理论学习新篇");
        try {
            // What the page's refresh timer runs every 5 minutes.
            ((HomepageOneFragment) main.getSupportFragmentManager().findFragmentByTag("f1")).isNeedUpdateHomeInfo();
            waitUntil(() -> "理论学习新篇".equals(text(one, R.id.tv_card_1_title)));
        } finally {
            module.addProperty("contentName", "理论学习");
        }
    }

    /** Job 3: page 1's banner shows a file with an upper-case jpeg extension as an image, not as a video. */
    @Test
    public void pageOneBannerShowsUpperCaseJpegAsImage() throws Exception {
        JsonObject file = server.data().getAsJsonObject("pages").getAsJsonObject("1").getAsJsonObject("homepage")
                .getAsJsonArray("homepageFileList").get(0).getAsJsonObject();
        // Only the case of the extension differs from a file the banner already shows as an image.
        file.addProperty("filePath", "{host}media/pic.JPEG");
        try {
            MainActivity main = startLoggedIn().get();
            Banner banner = page(main, HomepageOneFragment.class).findViewById(R.id.main_banner);
            waitUntil(() -> banner.getRealCount() == 3);
            View first = ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0);
            // The banner chose an image view for this place, not a video player.
            assertTrue(first instanceof ImageView);
            waitUntil(() -> ((ImageView) first).getDrawable() != null);
        } finally {
            file.addProperty("filePath", "{host}media/pic.png");
        }
    }

    /** Jobs 3 and 4: the 5-minute refresh timers of pages 1 and 2 end with the main screen. */
    @Test
    public void refreshTimersEndWithTheMainScreen() throws Exception {
        ActivityController<MainActivity> main = startLoggedIn();
        List<Timer> timers = new ArrayList<>();
        for (String tag : new String[] {"f1", "f2"}) {
            Fragment page = main.get().getSupportFragmentManager().findFragmentByTag(tag);
            // getDeclaredField looks only at the fragment's own class, so the test fails if the
            // field is renamed or moved to a superclass.
            Field timer = page.getClass().getDeclaredField("timer");
            timer.setAccessible(true);
            timers.add((Timer) timer.get(page));
        }
        // Destroying the main screen must cancel both timers.
        main.pause().stop().destroy();
        for (Timer timer : timers) {
            try {
                // java.util.Timer.schedule throws IllegalStateException once the timer is
                // cancelled; the 60 s delay keeps the empty task from running if a timer is still
                // live.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                    }
                }, 60_000);
                fail("a refresh timer still runs");
            } catch (IllegalStateException cancelled) {
                // A cancelled timer takes no more tasks.
            }
        }
    }

    /** Job 4: page 2 whose content comes without modules stays as it is, and its top cards open nothing. */
    @Test
    public void pageTwoWithoutModulesIgnoresCardTaps() throws Exception {
        JsonObject content = server.data().getAsJsonObject("pages").getAsJsonObject("2");
        // The removed modules are held so that the finally block can add them back.
        JsonElement modules = content.remove("homepageModuleList");
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected in crashes instead of going to the
        // default handler, so a failure while handling the missing modules shows up in the check
        // below.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MainActivity main = startLoggedIn().get();
            View two = page(main, HomepageTwoFragment.class);
            // Page 3 asks for its content after page 2 did.
            View three = main.getSupportFragmentManager().findFragmentByTag("f3").getView();
            // The loaded image on page 3 shows that page 2's answer has been handled too.
            waitUntil(() -> ((ImageView) three.findViewById(R.id.iv_card_content_2)).getDrawable() != null);
            idleFor(1000);
            // The start queued before the tap, possibly null; if the tap starts nothing, the same
            // object is still next.
            Intent last = shadowOf(main).peekNextStartedActivity();
            two.findViewById(R.id.card_1).performClick();
            assertSame(last, shadowOf(main).peekNextStartedActivity());
            assertEquals("[]", crashes.toString());
        } finally {
            // A null handler restores RxJava's default handling for the tests that follow.
            RxJavaPlugins.setErrorHandler(null);
            content.add("homepageModuleList", modules);
        }
    }

    /** Job 4: page 2 shows its top cards, the centre video banner and the looping bottom strip; the centre video plays through to the carousel. */
    @Test
    public void pageTwoShowsCardsCentreVideoAndLoopingStrip() throws Exception {
        MainActivity main = startLoggedIn().get();
        View two = page(main, HomepageTwoFragment.class);
        RecyclerView strip = two.findViewById(R.id.rv_bottom_modules);
        // Four modules in the bottom strip; the card images load after the data, so each is
        // awaited on its own.
        waitUntil(() -> strip.getAdapter().getItemCount() == 4);
        for (int id : new int[] {R.id.iv_card_1_bg, R.id.iv_card_2_bg, R.id.iv_card_3_bg}) {
            waitUntil(() -> ((ImageView) two.findViewById(id)).getDrawable() != null);
        }
        assertEquals(View.VISIBLE, two.findViewById(R.id.card_banner).getVisibility());
        assertEquals(1, ((Banner) two.findViewById(R.id.banner_center)).getRealCount());
        assertEquals("图文音视", text(two, R.id.tv_center_introduce));
        // The adapter position of the first child on screen; after 3.5 s a different position is
        // first, which shows the strip moved by itself.
        int first = strip.getChildAdapterPosition(strip.getChildAt(0));
        idleFor(3500);
        assertNotEquals(first, strip.getChildAdapterPosition(strip.getChildAt(0)));
        // The centre video has played to its end and started the carousel, with an open type that
        // differs from page 1's.
        assertEquals("secClickOpenPage", opened(main, HomeResourceCirclePlayActivity.class).getIntent().getStringExtra("openPageType"));
    }

    /** Job 4: the 5-minute refresh redraws page 2 when it gets banner files it had none of, and when only its centre videos changed. */
    @Test
    public void pageTwoRefreshShowsChangedContent() throws Exception {
        MainActivity main = startLoggedIn().get();
        View two = page(main, HomepageTwoFragment.class);
        Banner centre = two.findViewById(R.id.banner_center);
        // Both the cards and the single centre video must be loaded before the server data is
        // changed.
        waitUntil(() -> "理论学习".equals(text(two, R.id.tv_card_1_title)) && centre.getRealCount() == 1);
        HomepageTwoFragment fragment = (HomepageTwoFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        JsonObject content = server.data().getAsJsonObject("pages").getAsJsonObject("2");
        JsonArray modules = content.getAsJsonArray("homepageModuleList");
        // The module at index 3 carries the videos shown in the centre banner.
        JsonArray videos = modules.get(3).getAsJsonObject().getAsJsonArray("videoList");
        JsonObject file = new JsonObject();
        file.addProperty("filePath", "{host}media/pic.png");
        JsonArray files = new JsonArray();
        files.add(file);
        try {
            // Page 2 had no banner files, so adding a list is a change in itself; the card name
            // changes with it so that the redraw can be seen.
            content.getAsJsonObject("homepage").add("homepageFileList", files);
            modules.get(0).getAsJsonObject().addProperty("contentName", "理论学习新篇");
            fragment.isNeedUpdateHomeInfo();
            waitUntil(() -> "理论学习新篇".equals(text(two, R.id.tv_card_1_title)));
            // A deep copy with a new id makes the second video a separate entry, and this refresh
            // changes nothing but the centre videos.
            JsonObject video = videos.get(0).getAsJsonObject().deepCopy();
            video.addProperty("id", "2");
            videos.add(video);
            fragment.isNeedUpdateHomeInfo();
            waitUntil(() -> centre.getRealCount() == 2);
        } finally {
            // The list is removed and the videos are trimmed to one, matching the state the test
            // checked at its start.
            content.getAsJsonObject("homepage").remove("homepageFileList");
            modules.get(0).getAsJsonObject().addProperty("contentName", "理论学习");
            while (videos.size() > 1) {
                videos.remove(1);
            }
        }
    }

    /** Job 5: page 3's two cards open their modules: a column's first news page and a content viewer. */
    @Test
    public void pageThreeCardsOpenTheirModules() throws Exception {
        MainActivity main = startLoggedIn().get();
        View three = page(main, HomepageThreeFragment.class);
        waitUntil(() -> ((ImageView) three.findViewById(R.id.iv_card_content_2)).getDrawable() != null);
        three.findViewById(R.id.card_item_2).performClick();
        Intent viewer = next(main, ListItemDetailsActivity.class).getIntent();
        // Card 2 opens the viewer with news 22 shown as video covers; card 1 opens the web page
        // for news 41.
        assertEquals(22, viewer.getIntExtra("newsId", 0));
        assertEquals("videoCover", viewer.getStringExtra("showAttr"));
        three.findViewById(R.id.card_item_1).performClick();
        assertEquals(41, opened(main, CommonWebActivity.class).getIntent().getIntExtra("newsId", 0));
    }

    /** Job 5: when page 3 loads again (the template list came again), its cards open the new modules. */
    @Test
    public void pageThreeReloadOpensTheNewModules() throws Exception {
        MainActivity main = startLoggedIn().get();
        View three = page(main, HomepageThreeFragment.class);
        ImageView card = three.findViewById(R.id.iv_card_content_1);
        waitUntil(() -> card.getDrawable() != null);
        JsonArray modules = server.data().getAsJsonObject("pages").getAsJsonObject("3").getAsJsonArray("homepageModuleList");
        // Moving the first module to the end swaps the two modules, so card 1 should now open what
        // card 2 opened before.
        modules.add(modules.remove(0));
        try {
            // The image is cleared so that the wait below can only pass once the reload has drawn
            // the card again.
            card.setImageDrawable(null);
            ((HomepageThreeFragment) main.getSupportFragmentManager().findFragmentByTag("f3")).refreshData();
            waitUntil(() -> card.getDrawable() != null);
        } finally {
            // The same rotation swaps them back; the page keeps the swapped modules it loaded,
            // which the tap below relies on.
            modules.add(modules.remove(0));
        }
        three.findViewById(R.id.card_item_1).performClick();
        assertEquals(22, next(main, ListItemDetailsActivity.class).getIntent().getIntExtra("newsId", 0));
    }

    /** Job 6: the live page plays its module's stream; enlarge fills the window and the back key puts it back. */
    @Test
    public void livePagePlaysTheStreamEnlargesAndBackRestoresIt() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageThreeFragment.class);
        // The arrow on page 3 moves the main screen on to the live page, tagged "f4".
        main.findViewById(R.id.iv_home_next_arrow).performClick();
        idleFor(1000);
        View live = main.getSupportFragmentManager().findFragmentByTag("f4").getView();
        assertEquals("直播课堂", text(live, R.id.tv_webcast_title));
        CustomGsyvideoplayer player = live.findViewById(R.id.gsyVideoPlayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(player.isInPlayingState());
        View area = live.findViewById(R.id.live_webcast_area);
        live.findViewById(R.id.iv_fullScreen).performClick();
        // Enlarging takes the player out of its area and places it straight in the window's decor
        // view.
        assertEquals(main.getWindow().getDecorView(), player.getParent());
        // The back key must not end the app here (MainActivity calls System.exit otherwise).
        assertEquals(-1, exitStatusOf(() -> main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        // After the back key the player is back in its original area and the main screen stays
        // open.
        assertEquals(area, player.getParent());
        assertFalse(main.isFinishing());
    }

    /**
     * Reads the text of a TextView on a page by id; it fails with a ClassCastException if the view
     * is not a TextView.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
