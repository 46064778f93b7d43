/*
 * Drives the push service directly with message intents that carry an id and a JSON body, then
 * reads what the notification manager holds. The first case follows the notification's content
 * intent into the push start screen and checks that it forwards to income. The second shows that a
 * body with no feature yields no notification. The third shows that a url ending in an empty
 * parameter still notifies and keeps its feature in the PUSH_INFO extra.
 */
package com.autonavi.gxdtaojin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.autonavi.gxdtaojin.function.myprofile.CPMyIncomeActivity;
import com.autonavi.gxdtaojin.push.CPPushStartActivity;
import com.autonavi.gxdtaojin.push.GTPushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ActivityLifecycleLogger;

/**
 * A push message that the push channel hands to the app's service becomes a notification;
 * tapping it opens the screen that the message names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TaobaoIntentServiceTest {
    @Test
    public void incomeMessageNotifiesAndOpensIncome() {
        AppUnderTest.signIn();
        TaobaoIntentService service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        service.onMessage(service, new Intent().putExtra("id", "m1").putExtra("body",
                "{\"title\":\"收入到账\",\"content\":\"您有一笔收入\",\"messageTag\":\"openFeature\",\"featureName\":\"OpenIncome\"}"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification; if the list is empty, get(0) throws instead of failing an
        // assertion.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("收入到账", shadowOf(notification).getContentTitle().toString());
        assertEquals("您有一笔收入", shadowOf(notification).getContentText().toString());

        // The saved intent is what tapping the notification delivers, so building the start screen
        // from it plays the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        CPPushStartActivity start = Robolectric.buildActivity(CPPushStartActivity.class, tap).setup().get();
        Intent opened = AppUnderTest.started(start);
        assertEquals(CPMyIncomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void messageWithoutFeatureIsDropped() {
        TaobaoIntentService service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        // The body has a title and content but neither messageTag nor featureName, and no
        // notification may be posted.
        service.onMessage(service, new Intent().putExtra("id", "m2").putExtra("body", "{\"title\":\"无动作\",\"content\":\"x\"}"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /** A url-based push whose url has a parameter with an empty value still becomes a notification. */
    @Test
    public void urlWithAnEmptyValueStillNotifies() {
        // A foreground count of zero makes the app look backgrounded before the message arrives.
        ActivityLifecycleLogger.foregroundCount = 0; // the app is in the background
        TaobaoIntentService service = Robolectric.buildService(TaobaoIntentService.class).create().get();
        service.onMessage(service, new Intent().putExtra("id", "m3").putExtra("body",
                "{\"title\":\"新消息\",\"content\":\"消息盒子\",\"featureName\":\"messageBox\",\"url\":\"androidgdtj://push?featureName=messageBox&pushId=\"}"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新消息", shadowOf(notification).getContentTitle().toString());
        // The PUSH_INFO extra carries the parsed message; its featureName must be messageBox,
        // which matches both the body field and the url parameter.
        GTPushInfo info = (GTPushInfo) shadowOf(notification.contentIntent).getSavedIntent().getSerializableExtra("PUSH_INFO");
        assertEquals("messageBox", info.featureName);
    }
}
