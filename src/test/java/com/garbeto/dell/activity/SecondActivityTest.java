/*
 * Checks SecondActivity's launch, its start button's route into the game, and the two document
 * screens' texts, each under Robolectric.
 */
package com.garbeto.dell.activity;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbeto.dell.constant.Constants;
import com.garbeto.dell.fly.MainGame;
import com.laosan.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void launchAsksForPermissionsAndShowsStartButton() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // containsAll lets the request carry further permissions in any order; only these two must
        // be among them.
        assertTrue(Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)));
        assertTrue(activity.findViewById(R.id.button).isShown());
    }

    @Test
    public void startButtonOpensTheGame() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Intents from launch are dropped so the next one is the button's.
        shadow.clearNextStartedActivities();
        activity.findViewById(R.id.button).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The game is started from the captured intent, as the button would start it, and its
        // content's first child must be the MainGame view.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof MainGame);
    }

    @Test
    public void documentScreensShowTheirTexts() {
        TextView privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get().findViewById(R.id.privacy);
        // Compared with the constant itself, so a change to the text needs no test change.
        assertEquals(Constants.PRIVACY, privacy.getText().toString());
        // Only checks that some movement method is set, not which one.
        assertNotNull(privacy.getMovementMethod());
        TextView agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get()
                .findViewById(R.id.userAgreement);
        assertEquals(Constants.USERAGREEMENT, agreement.getText().toString());
    }
}
