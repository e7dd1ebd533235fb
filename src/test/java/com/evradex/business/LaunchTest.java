package com.evradex.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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
}
