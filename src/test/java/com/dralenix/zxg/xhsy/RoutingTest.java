package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralenix.zxg.xhsy.ui.CommonWebActivity;
import com.dralenix.zxg.xhsy.ui.HomeModuleDetailsListActivity;
import com.dralenix.zxg.xhsy.ui.ListItemDetailsActivity;
import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageOneFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageThreeFragment;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageTwoFragment;
import com.dralenix.zxg.xhsy.widget.CommonWebView;

import org.junit.Test;

/** ROUTE: the cards of pages 1 to 3 open the screen that their module's fields name. */
public class RoutingTest extends AppTestBase {

    /** A card whose module has a web link opens the web page screen, which loads that link (job 11 by URL). */
    @Test
    public void webLinkCardOpensWebPage() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageTwoFragment.class).findViewById(R.id.card_3).performClick();
        CommonWebActivity web = opened(main, CommonWebActivity.class).get();
        assertEquals("网页", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The web view loads the module's link as resolved against the test server.
        assertEquals(server.url() + "media/page.html", ((CommonWebView) web.findViewById(R.id.commonWebView)).getUrl());
    }

    /** menuIndex 1 opens the module's column browser, from page 2 as from page 1. */
    @Test
    public void menuIndexOneCardsOpenColumnBrowser() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageOneFragment.class).findViewById(R.id.card_2).performClick();
        // This screen takes moduleId as a string.
        assertEquals("2", started(main, SecondLevelActivity.class).getStringExtra("moduleId"));
        page(main, HomepageTwoFragment.class).findViewById(R.id.card_1).performClick();
        Intent intent = started(main, SecondLevelActivity.class);
        assertEquals("1", intent.getStringExtra("moduleId"));
        assertEquals("理论学习", intent.getStringExtra("moduleName"));
    }

    /** menuIndex 2 asks the parent module's columns; a list template opens the column's news grid. */
    @Test
    public void menuIndexTwoListTemplateOpensNewsGrid() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageTwoFragment.class).findViewById(R.id.card_2).performClick();
        Intent intent = started(main, HomeModuleDetailsListActivity.class);
        // This screen takes columnId as an int, while the content viewer takes it as a string.
        // getIntExtra gives 0 when the extra is missing or of another type.
        assertEquals(11, intent.getIntExtra("columnId", 0));
        // The count and the display attribute are passed on from the column's template.
        assertEquals(3, intent.getIntExtra("one_screen_show_count", 0));
        assertEquals("qrcodeImg", intent.getStringExtra("showAttrStr"));
        assertEquals("学习新思想", intent.getStringExtra("columnName"));
    }

    /** menuIndex 2 with a content template opens the column's first news in the content viewer. */
    @Test
    public void menuIndexTwoContentTemplateOpensFirstNews() throws Exception {
        MainActivity main = startLoggedIn().get();
        RecyclerView strip = page(main, HomepageTwoFragment.class).findViewById(R.id.rv_bottom_modules);
        // This is the strip's second module. The holder is null unless that item has been laid
        // out.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cLayout).performClick();
        Intent intent = started(main, ListItemDetailsActivity.class);
        assertEquals(22, intent.getIntExtra("newsId", 0));
        assertEquals("12", intent.getStringExtra("columnId"));
        assertEquals("videoCover", intent.getStringExtra("showAttr"));
    }

    /** menuIndex 2 with a link template (page 3) opens the web page of the column's first news by its id. */
    @Test
    public void menuIndexTwoLinkTemplateOpensWebPageByNewsId() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageThreeFragment.class).findViewById(R.id.card_item_1).performClick();
        Intent intent = started(main, CommonWebActivity.class);
        assertEquals(41, intent.getIntExtra("newsId", 0));
        // An empty baseUrl means the web screen gets only the news id and no address.
        assertEquals("", intent.getStringExtra("baseUrl"));
    }

    /** menuIndex 3 opens the module's news in the content viewer, from pages 1, 2 and 3. */
    @Test
    public void menuIndexThreeCardsOpenContentViewer() throws Exception {
        MainActivity main = startLoggedIn().get();
        page(main, HomepageOneFragment.class).findViewById(R.id.card_5).performClick();
        Intent intent = started(main, ListItemDetailsActivity.class);
        assertEquals(21, intent.getIntExtra("newsId", 0));
        // News opened directly from a module, with no column, carry column id "-1".
        assertEquals("-1", intent.getStringExtra("columnId"));
        assertEquals("img", intent.getStringExtra("showAttr"));
        // Page 2's banner card opens the same module news as page 1's fifth card.
        page(main, HomepageTwoFragment.class).findViewById(R.id.main_banner_card_view).performClick();
        assertEquals(21, started(main, ListItemDetailsActivity.class).getIntExtra("newsId", 0));
        page(main, HomepageThreeFragment.class).findViewById(R.id.card_item_2).performClick();
        intent = started(main, ListItemDetailsActivity.class);
        assertEquals(22, intent.getIntExtra("newsId", 0));
        assertEquals("videoCover", intent.getStringExtra("showAttr"));
    }
}
