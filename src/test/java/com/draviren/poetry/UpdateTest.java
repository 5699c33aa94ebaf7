/*
 * Drives the app's update flow under Robolectric against the test server. One test checks that the
 * Mine page's update row reports the latest version. The other raises the server's latest version
 * to 2 and follows the flow: the prompt dialog, the start of AppUpdateService, its notification,
 * the download with its progress events, and the install intent. The server's latest version is
 * shared between tests, so tearDown resets it after each one.
 */
package com.draviren.poetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draviren.poetry.beans.VersionBean;
import com.draviren.poetry.eventmsg.EventUpdate;
import com.draviren.poetry.services.AppUpdateService;
import com.draviren.poetry.utils.FileUtils;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The update check, the update dialog, the download and the install request. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @After
    public void tearDown() {
        TestHost.server().setLatestVersion(1); // the app's own versionCode: no update for other tests
    }

    @Test
    public void currentVersionSaysLatestFromMine() {
        TestHost.login("13950050021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With version 1 on the server, the tap on rl_update only ends in a toast, and waitFor
        // polls until that toast's text matches.
        InviteTest.page(main, MineFragment.class).findViewById(R.id.rl_update).performClick();
        TestHost.waitFor(() -> "您已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sees each progress event after MainActivity, letting the main thread run in between. */
    public static class Progress {
        /**
         * Each entry is "eventProgress:barProgress", or "eventProgress:-" once the dialog is
         * closed; for example "40:40" mid-download and "100:-" at the end.
         */
        final List<String> seen = new ArrayList<>();

        /**
         * EventBus delivers higher priorities first, so priority -1 runs after subscribers at the
         * default 0. The idle() then runs whatever they posted to the main looper, so the dialog
         * read reflects their handling of the same event.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void on(EventUpdate e) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            seen.add(e.getDownProgress() + ":" + (d.isShowing() ? ((ProgressBar) d.findViewById(R.id.pb)).getProgress() : "-"));
        }
    }

    @Test
    public void newerVersionDownloadsAndAsksToInstall() throws Exception {
        // Nothing is tapped here: the dialog appears from the check MainActivity runs during
        // setup.
        TestHost.server().setLatestVersion(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本2：修复已知问题，体验更流畅", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's queued main-thread work, so the service start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), start.getComponent().getClassName());
        VersionBean version = (VersionBean) start.getSerializableExtra("VersionBean");

        // Only create() runs, so the notification asserted just below was posted in onCreate,
        // before any download.
        AppUpdateService service = Robolectric.buildService(AppUpdateService.class, start).create().get();
        NotificationManager nm = service.getSystemService(NotificationManager.class);
        ShadowNotificationManager notes = shadowOf(nm);
        assertNotNull(nm.getNotificationChannel("app_update"));
        assertEquals("app_update", notes.getAllNotifications().get(0).getChannelId());

        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        try {
            // onHandleIntent is called directly on the test thread. The whole download and every
            // progress event therefore finish before the asserts.
            ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, start));
        } finally {
            // Unregistering in finally keeps a failed run from leaving this subscriber on the
            // default bus for later tests.
            EventBus.getDefault().unregister(progress);
        }
        File apk = new File(FileUtils.getExternDir(service) + "/pdstep/apk/pdstep.apk");
        // The same URL is fetched again, so the saved APK can be compared byte for byte with what
        // the server serves.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(version.getDownload_url()).build())
                .execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));

        // the download dialog opens at 0 %, its bar follows the progress, it closes at 100 %
        assertEquals("0:0", progress.seen.get(0));
        // More than 3 entries means at least two intermediate updates between the first (0) and
        // the last (100).
        assertTrue(progress.seen.size() > 3);
        assertEquals("100:-", progress.seen.get(progress.seen.size() - 1));
        for (String s : progress.seen.subList(1, progress.seen.size() - 1)) {
            assertEquals(s.split(":")[0], s.split(":")[1]);
        }

        // The install request is started by the service, not the activity. It must be a content
        // URI with a read grant, so the installer can open the file.
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().matches("content://com\\.draviren\\.poetry\\.provider/.*/pdstep/apk/pdstep\\.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(0, notes.getAllNotifications().size()); // taken down for the install
    }
}
