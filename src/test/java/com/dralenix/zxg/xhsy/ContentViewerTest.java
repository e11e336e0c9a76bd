package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.zxg.xhsy.adapter.ListItemDetailsRvAdapter;
import com.dralenix.zxg.xhsy.ui.CommonWebActivity;
import com.dralenix.zxg.xhsy.ui.HomeModuleDetailsListActivity;
import com.dralenix.zxg.xhsy.ui.ListItemDetailsActivity;
import com.dralenix.zxg.xhsy.ui.ListSingleVideoPlayActivity;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageOneFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageThreeFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageTwoFragment;
import com.dralenix.zxg.xhsy.utils.PhoneUtil;
import com.dralenix.zxg.xhsy.widget.CommonWebView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 9 to 11: the news grid, the content viewer and the web page. */
public class ContentViewerTest extends AppTestBase {

    /**
     * Casts without a check, so it throws if the id names a view that is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv);
    }

    /**
     * The holder is null for a position that is not laid out, so callers first wait for the
     * adapter's count.
     */
    private static View item(Activity activity, int position, int id) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Rows that viewerOf put into the shared server data. They are taken out after each test so
     * the next test sees the data as given.
     */
    private final List<JsonElement> addedRows = new ArrayList<>();

    @After
    public void takeAddedRowsAway() {
        for (JsonElement row : addedRows) {
            // Removes by equality, so each call drops the first equal row, which here is the one
            // that was added.
            server.data().getAsJsonArray("newsContent").remove(row);
        }
    }

    /** Opens the viewer, logged in, on news 90, whose rows (JSON) the server holds for this test only. */
    private ListItemDetailsActivity viewerOf(String... rows) throws Exception {
        for (String row : rows) {
            // The rows are written with single quotes and unquoted names, which Gson's fromJson
            // accepts.
            JsonElement element = new Gson().fromJson(row, JsonElement.class);
            addedRows.add(element);
            // Rows go in before login and before the activity exists, so the viewer's first
            // request already sees them.
            server.data().getAsJsonArray("newsContent").add(element);
        }
        login(PHONE, PASSWORD);
        // The viewer is built only once the login has landed.
        waitUntil(PhoneUtil::isLogin);
        // newsId 90 matches the newsId of the rows added above.
        Intent intent = new Intent(app, ListItemDetailsActivity.class).putExtra("newsId", 90).putExtra("title", "新闻")
                .putExtra("columnId", "-1").putExtra("showAttr", "");
        return Robolectric.buildActivity(ListItemDetailsActivity.class, intent).setup().get();
    }

    /** The three-per-screen grid shows the column's news with its QR block; a tap opens the news in the viewer. */
    @Test
    public void threePerScreenGridOpensNewsInViewer() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageTwoFragment.class).findViewById(R.id.card_2).performClick();
        HomeModuleDetailsListActivity grid = opened(main, HomeModuleDetailsListActivity.class).get();
        // Items are read only after the grid's one row has arrived, since no holders exist before
        // that.
        waitUntil(() -> list(grid).getAdapter().getItemCount() == 1);
        assertEquals("学习新思想", text(grid.findViewById(R.id.tv_title)));
        assertEquals("图文音视", text(item(grid, 0, R.id.ll_item1_content).findViewById(R.id.tv_item_title)));
        assertEquals(View.VISIBLE, item(grid, 0, R.id.rl_bottom_qrcode_small).getVisibility());
        item(grid, 0, R.id.ll_item1_content).performClick();
        Intent intent = next(grid, ListItemDetailsActivity.class).getIntent();
        // 21 and "qrcodeImg" are the values the server data gives this column's news.
        assertEquals(21, intent.getIntExtra("newsId", 0));
        assertEquals("qrcodeImg", intent.getStringExtra("showAttr"));
    }

    /** The six-per-screen grid opens its news in the viewer, which shows the news' link as a web page. */
    @Test
    public void sixPerScreenGridOpensLinkNewsAsWebPage() throws Exception {
        MainActivity main = startLoggedIn().get();
        RecyclerView strip = page(main, HomepageTwoFragment.class).findViewById(R.id.rv_bottom_modules);
        // Position 3 of the bottom strip is the module that opens the six-per-screen grid.
        strip.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cLayout).performClick();
        HomeModuleDetailsListActivity grid = opened(main, HomeModuleDetailsListActivity.class).get();
        waitUntil(() -> list(grid).getAdapter().getItemCount() == 1);
        assertEquals("网上党课", text(item(grid, 0, R.id.ll_item2_content).findViewById(R.id.tv_bottom_title)));
        item(grid, 0, R.id.ll_item2_content).performClick();
        ListItemDetailsActivity viewer = next(grid, ListItemDetailsActivity.class).get();
        CommonWebView web = viewer.findViewById(R.id.commonWebView);
        waitUntil(() -> web.getVisibility() == View.VISIBLE);
        assertEquals(server.url() + "media/page.html", web.getUrl());
        assertEquals(View.GONE, list(viewer).getVisibility());
    }

    /** The viewer's pager shows image, audio and video in turn, each moving on at its end, and closes after the last. */
    @Test
    public void viewerPlaysItemsInTurnAndClosesAfterLast() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageOneFragment.class).findViewById(R.id.card_5).performClick();
        ListItemDetailsActivity viewer = opened(main, ListItemDetailsActivity.class).get();
        LinearLayoutManager pager = (LinearLayoutManager) list(viewer).getLayoutManager();
        waitUntil(() -> list(viewer).getAdapter() != null && list(viewer).getAdapter().getItemCount() == 3);
        // The first item stays 30 s: at 29 s the pager is still at 0, and one more second moves it
        // on.
        idleFor(29_000);
        assertEquals(0, pager.findFirstCompletelyVisibleItemPosition());
        idleFor(1_000);
        waitUntil(() -> pager.findFirstCompletelyVisibleItemPosition() == 1);
        waitUntil(() -> pager.findFirstCompletelyVisibleItemPosition() == 2);
        // The viewer stays open while the last item plays and closes only after it.
        assertFalse(viewer.isFinishing());
        waitUntil(viewer::isFinishing);
    }

    /** A video that the pager reaches before its page was laid out plays once the page settles; at its end the viewer closes. */
    @Test
    public void viewerPlaysVideoReachedBeforeItsPageWasLaidOut() throws Exception {
        ListItemDetailsActivity viewer = viewerOf("{newsId: 90, title: '图片', img: '{host}media/pic.png'}",
                "{newsId: 90, title: '视频', videoUrl: '{host}media/video.mp4'}");
        waitUntil(() -> list(viewer).getAdapter() != null && list(viewer).getAdapter().getItemCount() == 2);
        // The image's 30 s passes while the video's page may not yet be laid out. The viewer must
        // still reach the video's end and close.
        idleFor(30_000);
        waitUntil(viewer::isFinishing);
    }

    /** Rows with no image, audio or video leave nothing to show: the viewer shows its empty view. */
    @Test
    public void viewerOfRowsWithoutMediaShowsEmptyView() throws Exception {
        ListItemDetailsActivity viewer = viewerOf("{newsId: 90, title: '文字', content: '只有文字'}");
        waitUntil(() -> shows(viewer, R.string.str_no_data));
    }

    /** Stepping through the viewer's videos and back, each place drives the player that it shows, also a reused one. */
    @Test
    public void viewerPlaceDrivesThePlayerItShows() throws Exception {
        JsonArray rows = server.data().getAsJsonArray("newsContent");
        int given = rows.size();
        // Nine video rows for news 21 make its content run past the 6 items the viewer shows
        // first.
        for (int i = 0; i < 9; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("newsId", 21);
            row.addProperty("viewType", 1);
            row.addProperty("videoUrl", "{host}media/video.mp4");
            rows.add(row);
        }
        // The added rows come off in finally, whatever the test's outcome.
        try {
            MainActivity main = startLoggedIn().get();
            page(main, HomepageOneFragment.class).findViewById(R.id.card_5).performClick();
            ListItemDetailsActivity viewer = opened(main, ListItemDetailsActivity.class).get();
            waitUntil(() -> list(viewer).getAdapter() != null && list(viewer).getAdapter().getItemCount() == 6);
            ListItemDetailsRvAdapter adapter = (ListItemDetailsRvAdapter) list(viewer).getAdapter();
            // Forward to the second page of rows and back and forth: the players are reused for other places.
            for (int step : new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, -1, -1, -1, 1, 1, -1, -1, -1, -1, -1, 1, 1, 1, -1, -1, -1, -1, -1, -1}) {
                viewer.findViewById(step > 0 ? R.id.iv_next_iv : R.id.iv_pre_iv).performClick();
                // Lets the scroll settle before the visible position is read.
                idleFor(300);
                int at = ((LinearLayoutManager) list(viewer).getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Positions 0 and 1 are not videos. From 2 on, the holder shown at a place must
                // hold the very player the adapter maps to that position.
                if (at >= 2) {
                    assertSame("video at " + at, list(viewer).findViewHolderForAdapterPosition(at).itemView
                            .findViewById(R.id.gsyVideoPlayer), adapter.getVHMap().get(at));
                }
            }
        } finally {
            while (rows.size() > given) {
                // The added rows are at the end, so removing at index given until the size is back
                // drops exactly them.
                rows.remove(given);
            }
        }
    }

    /** A video news shows a grid of its videos that loads more at the bottom; a tap plays the video. */
    @Test
    public void videoGridLoadsMoreAndPlaysTappedVideo() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageThreeFragment.class).findViewById(R.id.card_item_2).performClick();
        ListItemDetailsActivity viewer = opened(main, ListItemDetailsActivity.class).get();
        waitUntil(() -> list(viewer).getAdapter() != null && list(viewer).getAdapter().getItemCount() == 7);
        // A scroll far past the end reaches the bottom and asks for more: 7 items become 13.
        list(viewer).scrollBy(0, 100_000);
        waitUntil(() -> list(viewer).getAdapter().getItemCount() == 13);
        item(viewer, 0, R.id.ll_item2_content).performClick();
        Intent intent = next(viewer, ListSingleVideoPlayActivity.class).getIntent();
        assertEquals(server.url() + "media/video.mp4", intent.getStringExtra("videoUrl"));
    }

    /** A load-more that fails (the session was ended on the server) keeps the grid, and the next one, after a new login, loads. */
    @Test
    public void videoGridAsksAgainAfterAFailedLoadMore() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageThreeFragment.class).findViewById(R.id.card_item_2).performClick();
        ListItemDetailsActivity viewer = opened(main, ListItemDetailsActivity.class).get();
        waitUntil(() -> list(viewer).getAdapter() != null && list(viewer).getAdapter().getItemCount() == 7);
        // Sessions are ended before the scroll, so the load-more is refused.
        server.clearSessions();
        list(viewer).scrollBy(0, 100_000);
        // The refused call leaves the app logged out.
        waitUntil(() -> !PhoneUtil.isLogin());
        login(PHONE, PASSWORD);
        waitUntil(PhoneUtil::isLogin);
        // Scrolling up first moves the list off the bottom, so the next scroll reaches it again
        // and asks anew.
        list(viewer).scrollBy(0, -100);
        list(viewer).scrollBy(0, 100_000);
        waitUntil(() -> list(viewer).getAdapter().getItemCount() == 13);
    }

    /** The web page by news id asks the news' content and loads its link; other keys leave it, back walks the page history, then closes. */
    @Test
    public void webPageByNewsIdLoadsLinkAndBackWalksHistory() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageThreeFragment.class).findViewById(R.id.card_item_1).performClick();
        CommonWebActivity activity = opened(main, CommonWebActivity.class).get();
        CommonWebView web = activity.findViewById(R.id.commonWebView);
        String link = server.url() + "media/page.html";
        waitUntil(() -> link.equals(web.getUrl()));
        // The shadow of the WebView inside CommonWebView records history and goBack calls.
        ShadowWebView shadow = shadowOf((WebView) web.getView());
        // Two history entries let back go back once instead of closing the page.
        shadow.pushEntryToHistory(link);
        shadow.pushEntryToHistory(server.url() + "media/pic.png");
        // A key other than back must leave the page open.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.ll_top_title).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A failed call shows the error view (the session was ended on the server, so the call is refused). */
    @Test
    public void failedCallShowsErrorView() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageTwoFragment.class).findViewById(R.id.card_2).performClick();
        // Only the intent is taken, not the activity, so the sessions can end before the activity
        // makes its first call.
        Intent intent = started(main, HomeModuleDetailsListActivity.class);
        server.clearSessions();
        HomeModuleDetailsListActivity grid = Robolectric.buildActivity(HomeModuleDetailsListActivity.class, intent).setup().get();
        waitUntil(() -> shows(grid, R.string.str_error));
    }
}
