package com.ly.tool.util;

import static com.ly.tool.viewmodel.LoginViewModelTest.signUpWithSysConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ly.tool.constants.FeatureEnum;
import com.ly.tool.ext.LoginStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.AccountHandler;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @After
    public void restoreSettings() {
        AccountHandler.setSysConfig("NEED_PAY", null);
    }

    @Test
    public void namesOfOneThingAgree() throws InterruptedException {
        for (String needPay : new String[]{"true", "false"}) {
            signUpWithSysConfig("NEED_PAY", needPay);
            boolean expected = Boolean.parseBoolean(needPay);
            assertEquals(expected, ConfigManager.needPay());
            assertEquals(expected, ConfigManager.isPayEnabled());
            assertEquals(expected, ConfigManager.isPayAvailable());
        }

        ConfigManager.saveAccount("user7", "secret", Arrays.asList("OTHER", FeatureEnum.BEIDOU_HELPER.name()));
        assertTrue(ConfigManager.isLogin());
        assertEquals("user7", ConfigManager.getUsername());
        assertEquals("user7", ConfigManager.getUserInfo().getUserName());
        assertEquals("secret", ConfigManager.getUserInfo().getPassword());
        assertTrue(ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER));
        assertTrue(ConfigManager.canUse(FeatureEnum.BEIDOU_HELPER));
        assertTrue(LoginStatus.isVip());

        ConfigManager.logout();
        assertFalse(ConfigManager.isLogin());
        assertEquals("", ConfigManager.getUserInfo().getUserName());
        assertEquals("", ConfigManager.getUserInfo().getPassword());
        assertFalse(ConfigManager.hasFeature(FeatureEnum.BEIDOU_HELPER));
        assertFalse(ConfigManager.canUse(FeatureEnum.BEIDOU_HELPER));
        assertFalse(LoginStatus.isVip());
    }
}
