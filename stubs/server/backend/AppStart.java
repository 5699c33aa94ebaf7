package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draviren.poetry.R;
import com.draviren.poetry.view.MainActivity;
import com.draviren.poetry.view.activity.LoginActivity;
import com.draviren.poetry.view.activity.SplashActivity;
import com.draviren.poetry.view.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

/**
 * The app's start here, where Robolectric is its host: starts the replacement server at
 * poetry.host, runs the launcher (SplashActivity), agrees in the privacy dialog, signs in by SMS, opens MainActivity
 * and prints what its tabs and Home page show once the server has answered. It does the host's
 * part and no more. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(URI.create(System.getProperty("poetry.host")).getPort());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        System.out.println("[splash] " + ((TextView) privacy.findViewById(R.id.tv_content)).getText());
        privacy.findViewById(R.id.tv_yes).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // the user signs in with an SMS code; the server's console stands in for the phone
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.accout)).setText("13800000000");
        login.findViewById(R.id.timer).performClick();
        settle();
        ((EditText) login.findViewById(R.id.code)).setText(server.smsCode("13800000000"));
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.onOk).performClick();
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        StringBuilder tabs = new StringBuilder();
        for (int id : new int[]{R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4}) {
            tabs.append(((TextView) main.findViewById(id)).getText()).append(" | ");
        }
        System.out.println("[tabs] " + tabs);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                print(page.getView());
            }
        }
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) { // the server's answers arrive on OkHttp's threads
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("[home] " + name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
