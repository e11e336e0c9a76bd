package com.dralenix.zxg.xhsy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dralenix.zxg.xhsy.ui.SecondLevelActivity;
import com.dralenix.zxg.xhsy.ui.fragment.xinhuashe.HomepageTwoFragment;

import org.junit.Test;

public class RoutingTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        MainActivity main = startLoggedIn().get();
        idleFor(2000);
        main.findViewById(R.id.iv_home_next_arrow).performClick();
        idleFor(2000);
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageTwoFragment) page = f.getView();
        }
        page.findViewById(R.id.card_1).performClick();
        idleFor(500);
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT " + intent);
        System.out.println("NEXT " + (intent == null ? null : intent.getExtras()));
    }
}
