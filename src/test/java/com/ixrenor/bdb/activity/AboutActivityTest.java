/*
 * Checks that the about screen shows the app icon, the app name from resources, a fixed version
 * label and the QQ number held in ConfigManager's "qq" entry.
 */
package com.ixrenor.bdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.ixrenor.bdb.databinding.ActivityAboutBinding;
import com.ly.tool.util.ConfigManager;
import com.xingzhigaoqingdittu.zuoshou.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Clears the entry after each test so a value set here does not reach later tests that read
     * the same ConfigManager instance.
     */
    @After
    public void restoreQq() {
        ConfigManager.getInstance().setConfig("qq", null);
    }

    @Test
    public void showsIconNameVersionAndQq() {
        // The number is written before the activity is built, because the label is checked
        // straight after setup.
        ConfigManager.getInstance().setConfig("qq", "123456789");
        ActivityAboutBinding b = Robolectric.buildActivity(AboutActivity.class).setup().get().binding;
        assertNotNull(b.ivIcon.getDrawable());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), b.tvAppName.getText().toString());
        assertEquals("版本号：V1.0", b.tvAppVersion.getText().toString());
        assertEquals("客服QQ：123456789", b.tvQQ.getText().toString());
    }
}
