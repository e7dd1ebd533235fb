package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.evradex.business.engine.activity.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheLoginForm() {
        Activity activity = TestSupport.launch();
        assertEquals(LogInActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.et_userPhone).isShown());
        assertTrue(activity.findViewById(R.id.et_userPassWord).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_get_code).getVisibility());
    }

    @Test
    public void signedInLauncherShowsTheBottomBarTitles() {
        View bar = MessageJobsTest.main("13900000077").findViewById(R.id.tab_pv);
        for (String name : new String[]{"首页", "商城", "消息", "个人中心"}) {
            ArrayList<View> found = new ArrayList<>();
            bar.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(name, 0xFF, ((TextView) found.get(0)).getCurrentTextColor() >>> 24);
        }
    }
}
