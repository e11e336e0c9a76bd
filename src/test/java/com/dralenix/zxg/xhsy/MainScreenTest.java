/*
 * Checks the main screen's pager: what each of the four pages shows when logged in or logged out,
 * how the arrows and the dot indicator move through ViewPager2, how a session ended on the server
 * or a short template list changes the pages, and that the notice timer stops when the screen is
 * destroyed. Pages are reached through AppTestBase's page() helper or by fragment tag.
 * ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so fragment(main, 4)
 * is the fragment at pager item 4. Pager items 1 to 4 are the real pages. waitUntil polls until
 * asynchronous server answers land, and idleFor lets page changes settle.
 */
package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralenix.zxg.xhsy.ui.LoginActivity;
import com.dralenix.zxg.xhsy.ui.fragment.HomeChildThreeFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageOneFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageThreeFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageTwoFragment;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.google.gson.JsonArray;
import com.youth.banner.Banner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * Several tests edit the shared server data from AppTestBase, and each such test must restore it
 * before it ends.
 */
public class MainScreenTest extends AppTestBase {

    /** Job 2, logged in: each page shows its template's content; notice, weather (text and icon) and the account tip show. */
    @Test
    public void loggedInPagesShowTheirTemplatesWithNoticeWeatherAndTip() throws Exception {
        // Logs in before the main screen starts, so the screen begins with a session.
        login("13900000000", PASSWORD);
        // Login completes asynchronously.
        waitUntil(PhoneUtil::isLogin);
        MainActivity main = startApp().get();
        TextView weather = main.findViewById(R.id.tv_weather);
        TextView notice = main.findViewById(R.id.tv_notice_title);
        // Weather and notice text arrive separately, so the test waits for both.
        waitUntil(() -> weather.length() > 0 && notice.length() > 0);
        assertEquals("北京 25℃ 晴", weather.getText().toString());
        // The weather icon loads after its text.
        waitUntil(() -> ((ImageView) main.findViewById(R.id.iv_weather)).getDrawable() != null);
        // trim drops whitespace around the notice text before the comparison.
        assertEquals("欢迎使用信息发布屏", notice.getText().toString().trim());
        assertEquals(View.VISIBLE, notice.getVisibility());
        TextView tip = main.findViewById(R.id.tv_main_tips);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("账号将于7天后到期，请及时续费", tip.getText().toString());

        assertEquals("理论学习", text(page(main, HomepageOneFragment.class), R.id.tv_card_1_title));
        assertEquals("图文音视", text(page(main, HomepageTwoFragment.class), R.id.tv_center_introduce));
        page(main, HomepageThreeFragment.class);
        // Page 3 has no text to check here; its fragment's template id of 3 shows that the third
        // template was bound to it.
        assertEquals(3L, (long) ((HomepageThreeFragment) fragment(main, 3)).getHomePageTemplateId());
        // Moving to item 4 is what creates its fragment, so the live title is awaited afterwards.
        main.findViewById(R.id.iv_home_next_arrow).performClick();
        TextView live = fragment(main, 4).getView().findViewById(R.id.tv_webcast_title);
        waitUntil(() -> "直播课堂".equals(live.getText().toString()));
    }

    /** Job 2, logged out: the pages show their bundled content, and their cards ask for a login. */
    @Test
    public void loggedOutPagesShowTheirDefaultContent() throws Exception {
        MainActivity main = startApp().get();
        View one = page(main, HomepageOneFragment.class);
        // Logged out, the banner holds exactly one bundled item.
        assertEquals(1, ((Banner) one.findViewById(R.id.main_banner)).getRealCount());
        one.findViewById(R.id.card_1).performClick();
        next(main, LoginActivity.class);
        View two = page(main, HomepageTwoFragment.class);
        assertEquals(View.GONE, two.findViewById(R.id.card_banner).getVisibility());
        // Without a server template, the bottom strip falls back to its six bundled modules.
        assertEquals(6, ((RecyclerView) two.findViewById(R.id.rv_bottom_modules)).getAdapter().getItemCount());
        page(main, HomepageThreeFragment.class).findViewById(R.id.card_item_1).performClick();
        next(main, LoginActivity.class);
        main.findViewById(R.id.iv_home_next_arrow).performClick();
        idleFor(1000);
        // Logged out, the live page shows the bundled "live ended" string.
        assertEquals(main.getString(R.string.str_live_end), text(fragment(main, 4).getView(), R.id.tv_webcast_title));
        assertEquals(View.GONE, main.findViewById(R.id.cl_weather).getVisibility());
    }

    /** Job 2: the arrows go round the four pages through the placeholders, and the lit dot follows. */
    @Test
    public void arrowsGoRoundTheFourPagesAndTheDotsFollow() throws Exception {
        MainActivity main = startApp().get();
        ViewPager2 pager = main.findViewById(R.id.mainVp2);
        assertEquals(0, litDot(main));
        // The pager starts on item 1 with dot 0 lit. Each next tap moves one item, and from item 4
        // it wraps to item 1: items 2, 3, 4 and 1 light dots 1, 2, 3 and 0.
        for (int page : new int[] {2, 3, 4, 1}) {
            main.findViewById(R.id.iv_home_next_arrow).performClick();
            idleFor(1000);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page - 1, litDot(main));
            // The auto-play button shows on items 1 and 2 only.
            assertEquals(page <= 2 ? View.VISIBLE : View.GONE, main.findViewById(R.id.iv_auto_play).getVisibility());
        }
        main.findViewById(R.id.iv_home_pre_arrow).performClick();
        idleFor(1000);
        // Back from item 1 wraps to item 4, which lights dot 3.
        assertEquals(4, pager.getCurrentItem());
        assertEquals(3, litDot(main));
        // The gear is hidden while item 4 is shown.
        assertEquals(View.GONE, main.findViewById(R.id.iv_set).getVisibility());
    }

    /** Job 2: a session the server no longer knows (code 99) logs out, and the pages fall back to their bundled content. */
    @Test
    public void sessionEndedOnTheServerResetsThePages() throws Exception {
        MainActivity main = startLoggedIn().get();
        Banner banner = page(main, HomepageOneFragment.class).findViewById(R.id.main_banner);
        // Logged in, the banner holds the server's three items.
        waitUntil(() -> banner.getRealCount() == 3);
        server.clearSessions();
        // The arrow tap is the first action after the sessions are cleared, and the logout that
        // follows shows that it led to a call answered with code 99.
        main.findViewById(R.id.iv_home_pre_arrow).performClick();
        waitUntil(() -> !PhoneUtil.isLogin());
        // After logout, the banner falls back to its single bundled item.
        waitUntil(() -> banner.getRealCount() == 1);
        assertEquals(main.getString(R.string.str_live_end), text(fragment(main, 4).getView(), R.id.tv_webcast_title));
        assertEquals(View.GONE, fragment(main, 2).getView().findViewById(R.id.card_banner).getVisibility());
    }

    /** Job 2: a template list shorter than the four pages fills the pages it reaches, the others keep none. */
    @Test
    public void shorterTemplateListFillsThePagesItReaches() throws Exception {
        JsonArray templates = server.data().getAsJsonArray("templates");
        // The deep copy keeps every template so the shared list can be restored afterwards.
        JsonArray all = templates.deepCopy();
        // Removing index 3 before index 2 keeps both indexes valid and leaves the first two
        // templates for pages 1 and 2.
        templates.remove(3);
        templates.remove(2);
        try {
            MainActivity main = startLoggedIn().get();
            assertEquals("图文音视", text(page(main, HomepageTwoFragment.class), R.id.tv_center_introduce));
            page(main, HomepageThreeFragment.class);
            // A template id of 0 means no template reached this page.
            assertEquals(0L, (long) ((HomepageThreeFragment) fragment(main, 3)).getHomePageTemplateId());
            main.findViewById(R.id.iv_home_next_arrow).performClick();
            idleFor(1000);
            // The fragment at item 4 is a HomeChildThreeFragment, and it is also left with no
            // template.
            assertEquals(0L, (long) ((HomeChildThreeFragment) fragment(main, 4)).getHomePageTemplateId());
        } finally {
            // The finally block restores the list even when an assertion fails: it removes the two
            // remaining entries and adds back all four in their first order.
            templates.remove(1);
            templates.remove(0);
            templates.addAll(all);
        }
    }

    /** Job 2: the notice and the account tip keep one 5-minute timer between them, and it ends with the screen. */
    @Test
    public void noticeTimerEndsWithTheScreen() throws Exception {
        // With TestScheduler as the computation scheduler, the 5-minute interval moves only when
        // the test advances the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Each call is answered as it is made, so no page's content lands after the screen has closed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            login("13900000000", PASSWORD);
            waitUntil(PhoneUtil::isLogin);
            ActivityController<MainActivity> controller = startApp();
            TextView notice = controller.get().findViewById(R.id.tv_notice_title);
            TextView tip = controller.get().findViewById(R.id.tv_main_tips);
            // The timer starts once both texts are shown, so the test waits for both.
            waitUntil(() -> notice.length() > 0 && tip.length() > 0);
            // The screen is destroyed before the clock moves, so any tick still scheduled would
            // run after the screen is gone.
            controller.pause().stop().destroy();
            // Runs every tick that is due within the 5 minutes; both views staying visible is the
            // sign the timer ended with the screen.
            clock.advanceTimeBy(5, TimeUnit.MINUTES);
            idleFor(1000);
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals(View.VISIBLE, notice.getVisibility());
        } finally {
            // Passing null restores RxJava's default schedulers so that later tests do not run on
            // these replacements.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    private static androidx.fragment.app.Fragment fragment(MainActivity main, int position) {
        // ViewPager2 tags each page's fragment "f" plus its item id, so position 4 finds the
        // fragment at pager item 4.
        return main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The dot the indicator draws lit (white), counted from 0. */
    private static int litDot(MainActivity main) {
        List<Integer> colors = new ArrayList<>();
        // A Canvas that records each round rect's paint color instead of drawing shows which dot
        // is lit without reading pixels.
        main.findViewById(R.id.circleIndicator).draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                colors.add(paint.getColor());
            }
        });
        // One round rect per page means four recorded colors.
        assertEquals(4, colors.size());
        // Returns the first white dot, or -1 if no dot is lit.
        return colors.indexOf(Color.WHITE);
    }
}
