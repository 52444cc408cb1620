/*
 * Checks the share screen's QR code and share action. open() sets ConfigManager's
 * "app_download_url", builds the activity and waits for the QR image, which appears after setup
 * returns. decode() reads that bitmap back with ZXing so the encoded text can be compared. The
 * teardown clears the URL entry.
 */
package com.ixrenor.bdb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ly.tool.viewmodel.LoginViewModelTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ly.tool.util.ConfigManager;
import com.ly.tool.util.PublicUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void restoreUrl() {
        ConfigManager.getInstance().setConfig("app_download_url", null);
    }

    private ShareActivity open(String url) throws Exception {
        ConfigManager.getInstance().setConfig("app_download_url", url);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitFor(() -> activity.binding.qrCodeImage.getDrawable() != null);
        return activity;
    }

    /**
     * Copies the bitmap's ARGB pixels row by row into an array, which RGBLuminanceSource turns
     * into brightness and HybridBinarizer into black and white for the QR reader. If the code
     * cannot be read, decode throws and the test fails.
     */
    private String decode(ShareActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) activity.binding.qrCodeImage.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void qrCodeDecodesToUrlAndShareOpensChooser() throws Exception {
        ShareActivity activity = open("https://example.com/download/app.apk");
        assertEquals("https://example.com/download/app.apk", decode(activity));
        activity.binding.shareText.performClick();
        // The share action wraps an ACTION_SEND intent in a chooser, and the inner intent carries
        // an image stream, so the QR picture itself is shared.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void blankUrlFallsBackToAppName() throws Exception {
        // A URL of only spaces counts as missing, so the app name is encoded instead.
        assertEquals(PublicUtil.getAppName(), decode(open("  ")));
    }
}
