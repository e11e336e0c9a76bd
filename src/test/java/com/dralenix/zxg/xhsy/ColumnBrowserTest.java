package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.zxg.xhsy.entity.HomeTabModuleDetailsEntity;
import com.dralenix.zxg.xhsy.ui.BigImageActivity;
import com.dralenix.zxg.xhsy.ui.CommonWebActivity;
import com.dralenix.zxg.xhsy.ui.ListSingleVideoPlayActivity;
import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageOneFragment;
import com.dralenix.zxg.xhsy.widget.CommonWebView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;

/** Job 8 (column browser) with jobs 12 and 13 that its rows open. */
public class ColumnBrowserTest extends AppTestBase {

    private SecondLevelActivity openModule(int card) throws Exception {
        // Each call starts a new logged-in app, so a test can open only one module this way.
        MainActivity main = startLoggedIn().get();
        page(main, HomepageOneFragment.class).findViewById(card).performClick();
        return opened(main, SecondLevelActivity.class).get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView rows(SecondLevelActivity browser) {
        return browser.findViewById(R.id.rcv_list_detail);
    }

    private static View row(SecondLevelActivity browser, int position) {
        return rows(browser).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cl_root);
    }

    /** The wheel holds the module's columns; the centred one fills the header, its news the tabs, the first tab's rows the list. */
    @Test
    public void centredColumnShowsHeaderNewsTabsAndRows() throws Exception {
        SecondLevelActivity browser = openModule(R.id.card_1);
        // The list view may not exist yet when the wait starts, hence the null check before the
        // count.
        waitUntil(() -> rows(browser) != null && rows(browser).getAdapter().getItemCount() == 4);
        assertEquals("学习新思想", text(browser.findViewById(R.id.tv_top_title)));
        assertEquals("图文列表", text(browser.findViewById(R.id.tv_top_content)));
        RecyclerView wheel = browser.findViewById(R.id.rcv_arc_list);
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            // Only visible wheel children count. Hidden ones are padding, and trim drops the
            // spaces around the names.
            if (wheel.getChildAt(i).getVisibility() == View.VISIBLE) {
                columns.append(text(wheel.getChildAt(i).findViewById(R.id.tv)).trim()).append(';');
            }
        }
        assertEquals("学习新思想;视频课堂;", columns.toString());
        // The indicator's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) browser.findViewById(R.id.tab_indicator)).getChildAt(0);
        assertEquals(1, tabs.getChildCount());
        assertEquals("图文音视", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("· 图片", text(row(browser, 0).findViewById(R.id.tv_pic_title)));
        assertEquals("视频", text(row(browser, 2).findViewById(R.id.tv_pic_title)));
    }

    /** The video column, tapped in the wheel, with its first 20 rows shown. */
    private SecondLevelActivity openVideoColumn() throws Exception {
        SecondLevelActivity browser = openModule(R.id.card_1);
        RecyclerView wheel = browser.findViewById(R.id.rcv_arc_list);
        waitUntil(() -> "学习新思想".equals(text(browser.findViewById(R.id.tv_top_title))));
        for (int i = 0; i < wheel.getChildCount(); i++) {
            // Contains, not equals, because the wheel text carries spaces around the name.
            if (text(wheel.getChildAt(i).findViewById(R.id.tv)).contains("视频课堂")) {
                wheel.getChildAt(i).performClick();
            }
        }
        // The tap centres the column and fills the header at once, before the news arrives.
        assertEquals("视频课堂", text(browser.findViewById(R.id.tv_top_title)));
        // The first page holds 20 rows.
        waitUntil(() -> rows(browser) != null && rows(browser).getAdapter().getItemCount() == 20);
        return browser;
    }

    /** The last row of the video column (its 21st) on the server. */
    private static JsonObject lastVideoRow() {
        JsonObject last = null;
        for (JsonElement row : server.data().getAsJsonArray("newsContent")) {
            // Returns null if no row has this newsId, and the last one if several do.
            if (row.getAsJsonObject().get("newsId").getAsInt() == 22) {
                last = row.getAsJsonObject();
            }
        }
        return last;
    }

    /**
     * Tapping a column in the wheel centres it and loads its news; the rows load 20 at a time, and more at the end. Only the
     * first video has a cover, so the rows scrolled into view (reusing the first one's) show none.
     */
    @Test
    public void tappedColumnLoadsItsRowsPageByPage() throws Exception {
        SecondLevelActivity browser = openVideoColumn();
        waitUntil(() -> ((ImageView) row(browser, 0).findViewById(R.id.iv_cover)).getDrawable() != null);
        // Scrolling far past the end reaches the last rows, whose views are recycled from the
        // first ones.
        rows(browser).scrollBy(0, 100_000);
        idleFor(1000);
        for (int i = 0; i < rows(browser).getChildCount(); i++) {
            // A cover left over from the reused first row would fail here.
            assertNull(((ImageView) rows(browser).getChildAt(i).findViewById(R.id.iv_cover)).getDrawable());
        }
        ((SmartRefreshLayout) browser.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The next page adds the rest, for 22 in all.
        waitUntil(() -> rows(browser).getAdapter().getItemCount() == 22);
    }

    /** A failed load of the next page ends the footer's loading, and loading more again works. */
    @Test
    public void failedLoadMoreCanBeTriedAgain() throws Exception {
        SecondLevelActivity browser = openVideoColumn();
        SmartRefreshLayout refresh = browser.findViewById(R.id.refreshLayout);
        JsonObject row = lastVideoRow();
        // The title is kept so the finally block can restore it on the shared server data.
        JsonElement title = row.remove("title");
        // A body that does not parse: the request fails.
        row.add("title", new JsonObject());
        try {
            refresh.autoLoadMore();
            // State None means the footer has stopped loading.
            waitUntil(() -> refresh.getState() == RefreshState.None);
        } finally {
            row.add("title", title);
        }
        // autoLoadMore returns true only when a load starts, so this shows the failure did not end
        // loading for good.
        assertTrue(refresh.autoLoadMore());
        waitUntil(() -> rows(browser).getAdapter().getItemCount() == 22);
    }

    /** A next page without rows ends the loading of more, and keeps the rows shown without the empty text. */
    @Test
    public void emptyNextPageEndsLoadMoreAndKeepsTheRows() throws Exception {
        JsonArray news = server.data().getAsJsonArray("newsContent");
        JsonObject row = lastVideoRow();
        // Without this row the column holds exactly 20, so the second page comes back empty. The
        // row is put back in the finally block.
        news.remove(row);
        try {
            SecondLevelActivity browser = openVideoColumn();
            SmartRefreshLayout refresh = browser.findViewById(R.id.refreshLayout);
            refresh.autoLoadMore();
            waitUntil(() -> refresh.getState() == RefreshState.None);
            // The rows already loaded stay, and the empty text must not cover them.
            assertFalse(shows(browser, R.string.str_no_data));
            assertEquals(20, rows(browser).getAdapter().getItemCount());
            // False because loading more has ended after the empty page.
            assertFalse(refresh.autoLoadMore());
        } finally {
            news.add(row);
        }
    }

    /** A row opens its big image or its video by its fields; an audio row opens nothing. */
    @Test
    public void rowsOpenBigImageOrSingleVideo() throws Exception {
        SecondLevelActivity browser = openModule(R.id.card_1);
        waitUntil(() -> rows(browser) != null && rows(browser).getAdapter().getItemCount() == 4);
        // peek does not consume the intent, so the same instance afterwards means the audio row
        // started nothing.
        Intent last = shadowOf(browser).peekNextStartedActivity();
        row(browser, 1).performClick();
        assertSame(last, shadowOf(browser).peekNextStartedActivity());

        row(browser, 0).performClick();
        BigImageActivity image = next(browser, BigImageActivity.class).get();
        assertEquals("图片", text(image.findViewById(R.id.tv_title)));
        waitUntil(() -> ((ImageView) image.findViewById(R.id.iv_content)).getDrawable() != null);
        View bar = image.findViewById(R.id.fl_top_mask);
        // A second of looper time lets the top bar hide before the tap brings it back.
        idleFor(1000);
        assertTrue(bar.getVisibility() != View.VISIBLE);
        image.findViewById(R.id.iv_content).performClick();
        idleFor(1000);
        assertEquals(View.VISIBLE, bar.getVisibility());
        image.findViewById(R.id.ll_top_title).performClick();
        assertTrue(image.isFinishing());

        row(browser, 2).performClick();
        ListSingleVideoPlayActivity video = next(browser, ListSingleVideoPlayActivity.class).get();
        assertEquals("视频", text(video.findViewById(R.id.tv_title)));
        StandardGSYVideoPlayer player = video.findViewById(R.id.video_player);
        // Waited on with real time, because the player starts on its own threads.
        waitUntil(player::isInPlayingState);
        video.findViewById(R.id.ll_top_title).performClick();
        assertTrue(video.isFinishing());
    }

    /** A link column's row opens the web page of its link. */
    @Test
    public void linkRowOpensWebPage() throws Exception {
        SecondLevelActivity browser = openModule(R.id.card_2);
        waitUntil(() -> rows(browser) != null && rows(browser).getAdapter().getItemCount() == 2);
        assertEquals("· 网上展厅", text(row(browser, 0).findViewById(R.id.tv_text_title)));
        row(browser, 0).performClick();
        CommonWebActivity web = next(browser, CommonWebActivity.class).get();
        assertEquals(server.url() + "media/page.html", ((CommonWebView) web.findViewById(R.id.commonWebView)).getUrl());
    }

    /** A module without columns shows the empty view, and so does an answer with no list at all. */
    @Test
    public void moduleWithoutColumnsShowsEmptyView() throws Exception {
        SecondLevelActivity browser = openModule(R.id.card_3);
        waitUntil(() -> shows(browser, R.string.str_no_data));
        // Called directly, without the server. Gson's fromJson parses leniently, so unquoted names
        // and single quotes are accepted, and data is null.
        browser.showHomeTabModule(new Gson().fromJson("{code: 0, msg: '', data: null}", HomeTabModuleDetailsEntity.class));
        assertTrue(shows(browser, R.string.str_no_data));
    }
}
