/*
 * Walks the feedback form through its checks: a missing phone, missing content and a malformed
 * phone each stop submission with a toast, and a valid form is cleared and thanked after a delay.
 */
package com.ixrenor.bdb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrenor.bdb.databinding.ActivityFeedbackBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void refusesBadFormThenClearsAndThanksAfterDelay() {
        ActivityFeedbackBinding b = Robolectric.buildActivity(FeedbackActivity.class).setup().get().binding;
        b.llSubmit.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits pass the presence check but fail the format check once content is filled in.
        b.etPhone.setText("1380013800");
        b.llSubmit.performClick();
        assertEquals("请输你的反馈内容", ShadowToast.getTextOfLatestToast());
        // 250 characters are cut to the 200-character limit, so the counter shows 200/200.
        b.etContent.setText("好".repeat(250));
        assertEquals("200/200", b.tvInputNumber.getText().toString());
        b.etContent.setText("很好用");
        assertEquals("3/200", b.tvInputNumber.getText().toString());
        b.llSubmit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // Spaces around the number are accepted, so the number is trimmed before the format check.
        b.etPhone.setText(" 13800138000 ");
        b.llSubmit.performClick();
        assertEquals("很好用", b.etContent.getText().toString());
        // Right after submit the form is still filled; clearing and the thanks toast come only
        // once the main looper advances 1.2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("", b.etContent.getText().toString());
        assertEquals("", b.etPhone.getText().toString());
        assertEquals("0/200", b.tvInputNumber.getText().toString());
        assertEquals("已提交，感谢您的支持，我们会做的更好。", ShadowToast.getTextOfLatestToast());
    }
}
