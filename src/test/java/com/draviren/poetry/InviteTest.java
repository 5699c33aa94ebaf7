/*
 * Tests the invite flows reached from 我的: the invite screen's copy and share buttons, the list of
 * users who used this user's code, and binding an inviter through a dialog. page switches
 * MainActivity to the wanted tab once the user info is stored. open then follows the activity the
 * last tap started, building it from that same intent. Accounts are prepared through ServerDrive
 * with tokens from TestHost.login, and the app uses the last login's token.
 */
package com.draviren.poetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.poetry.utils.CommonUtils;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.activity.InviteActivity;
import com.draviren.poetry.view.activity.MyInviteActivity;
import com.draviren.poetry.view.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invite screen, my invites, binding an inviter on 我的. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /** A page of a started MainActivity (我的 is selected), once the user info is stored. */
    static View page(MainActivity main, Class<? extends Fragment> type) {
        TestHost.waitFor(() -> CommonUtils.getUserInfoBean() != null);
        // MineFragment is reached through the fourth tab and any other type through the first.
        // Idling lets the tab switch finish before TestHost looks the fragment up.
        main.findViewById(type == MineFragment.class ? R.id.ll_tab4 : R.id.ll_tab1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return TestHost.fragment(main, type).getView();
    }

    /** Starts the screen the activity asked for, after checking it is the expected one. */
    static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> to) {
        // The intent comes from the shadow's record of started activities; building from it keeps
        // its extras as the app sent them.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    private static String clip() {
        // Returns the first item of the primary clip, so a test fails here if nothing was ever
        // copied.
        return RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void inviteCopiesCodeAndSharesToWeChat() {
        TestHost.login("13950050001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, MineFragment.class).findViewById(R.id.iv_yao).performClick();
        // The code comes from the stored user info, which is the same source the screen shows.
        String code = CommonUtils.getUserInfoBean().getInvite_code();
        InviteActivity invite = open(main, InviteActivity.class);

        TextView copy = invite.findViewById(R.id.copy);
        assertEquals("您的邀请码：" + code + " 点击复制", copy.getText().toString());
        copy.performClick();
        assertEquals(code, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // no WeChat installed: the text is copied all the same, and the toast says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        invite.findViewById(R.id.wx_invite).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("我的邀请码：" + code, ((TextView) dialog.findViewById(R.id.tv_invide_code)).getText().toString());
        dialog.findViewById(R.id.ll_sure).performClick();
        // The clip holds the code and the download line even though no activity could start.
        assertEquals("邀请码：" + code + "\n\n步步：http://download.example", clip());
        assertEquals("请检查是否已安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invite).getNextStartedActivity());

        // with WeChat installed its launcher screen opens
        PackageInfo wechat = new PackageInfo();
        // The fake package needs its activity's package and class name so the started intent can
        // be checked against them.
        wechat.packageName = "com.tencent.mm";
        wechat.activities = new ActivityInfo[]{new ActivityInfo()};
        wechat.activities[0].packageName = wechat.packageName;
        wechat.activities[0].name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The same dialog is tapped again, now that the package is installed.
        dialog.findViewById(R.id.ll_sure).performClick();
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myInvitesListsTheInvitedUsers() {
        // The first account's code comes from its server profile and the second account binds it
        // through the API. Logging in again as the first account makes the app show that account's
        // list.
        String code = ServerDrive.call(TestHost.login("13950050002"), "api/user/profile").getString("invite_code");
        ServerDrive.call(TestHost.login("13950050003"), "api/user/bindinviter", "invite_code", code);
        TestHost.login("13950050002");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page(main, MineFragment.class).findViewById(R.id.rl_biji).performClick();
        MyInviteActivity mine = open(main, MyInviteActivity.class);
        RecyclerView rcv = mine.findViewById(R.id.rcv);
        TestHost.waitFor(() -> rcv.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one invited user, listed at position 1.
        assertEquals(1, rcv.getAdapter().getItemCount());
        View row = rcv.getChildAt(0);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_pos)).getText().toString());
        // The row shows the invitee's mobile with the middle four digits masked.
        assertEquals("139****0003", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());

        mine.findViewById(R.id.tv_toinvite).performClick();
        open(mine, InviteActivity.class);
    }

    @Test
    public void bindInviterOnMine() {
        String code = ServerDrive.call(TestHost.login("13950050004"), "api/user/profile").getString("invite_code");
        TestHost.login("13950050005");
        // rl_aboutus is the bind-inviter entry, and it is visible while this user has no inviter.
        View bind = page(Robolectric.buildActivity(MainActivity.class).setup().get(), MineFragment.class).findViewById(R.id.rl_aboutus);
        assertEquals(View.VISIBLE, bind.getVisibility());

        bind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Empty input is refused without closing the dialog.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // a refusal: the server's message as it is
        ((EditText) dialog.findViewById(R.id.et_invite)).setText(CommonUtils.getUserInfoBean().getInvite_code());
        dialog.findViewById(R.id.tv_sure).performClick();
        TestHost.waitFor(() -> "不能绑定自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        // A server refusal closes the dialog, so the entry is tapped again for the next attempt.
        assertFalse(dialog.isShowing());

        bind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_invite)).setText(code);
        dialog.findViewById(R.id.tv_sure).performClick();
        TestHost.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        TestHost.waitFor(() -> bind.getVisibility() == View.GONE); // the reloaded user info hides the entry
        // The reloaded user info records the binding.
        assertEquals(1, CommonUtils.getUserInfoBean().getBind_inviter());
    }
}
