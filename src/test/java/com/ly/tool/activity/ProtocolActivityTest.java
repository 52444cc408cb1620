package com.ly.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    private ProtocolActivity open(int type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProtocolActivity.start(caller, type);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheUserAgreementOrThePrivacyPolicy() {
        int[][] texts = {{R.string.protocol_user_title, R.string.protocol_user_text},
                {R.string.protocol_privacy_title, R.string.protocol_privacy_text}};
        for (int type = 1; type <= 2; type++) {
            ProtocolActivity activity = open(type);
            assertEquals(activity.getString(texts[type - 1][0]), text(activity, R.id.tvProtocolTitle));
            assertEquals(activity.getString(texts[type - 1][1]), text(activity, R.id.tvProtocolContent));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
