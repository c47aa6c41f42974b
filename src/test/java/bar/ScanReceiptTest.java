package bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.priravik.driver.common.AppState;
import com.priravik.driver.feature.optionsEdit.OptionsEditActivity;
import com.priravik.driver.feature.qrcode.BarcodeScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import device.camera.PreviewCamera;
import start.StartApp;

/**
 * On the options screen of the driver's order 504 (steps-cancel.txt's path), an option the order's receipts
 * fill opens the QR scanner; once the camera is allowed and a receipt's QR code is in front of it, the code is read
 * and sent for the order (SendReceipt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanReceiptTest {
    @Test
    public void scannedReceiptIsSentForTheOrder() throws Exception {
        StartApp app = new StartApp();
        // The zone groups of an earlier test in this JVM would hide "My orders" (items come with the first list).
        AppState.groupCache.clear();
        app.start("stubs/seed.json", "target/bar-scan");
        try {
            JsonObject order = app.server().state().orders.stream().filter(o -> o.get("id").getAsInt() == 504).findFirst().get();
            order.getAsJsonArray("options").add(JsonParser.parseString("{\"Id\": 2, \"Name\": \"Purchases\", \"Type\": \"FLOAT\","
                    + " \"Code\": \"PURCHASE_PRICE\", \"ReadOnly\": 1, \"Value\": \"0\", \"CanFillReceipts\": 1}"));
            for (String step : new String[] {"wait", "type id:etPhone 79995556677", "tap id:btnContinue", "wait",
                    "type id:ietCode 5555", "wait 5", "tap text:My orders", "wait 2", "tap text:Tomorrow 09:00", "wait 2",
                    "tap id:btn_actions", "tap text:Cancel the order", "wait 2", "tap text:Waiting not paid",
                    "tap id:bCancelOrder", "wait 2", "tap id:tvEditOptions", "wait 2",
                    "tap text:Purchases", "tap id:camera_allow", "allow", "wait"}) {
                app.step(step);
            }
            assertTrue(app.top().get() instanceof BarcodeScannerActivity);

            String receipt = "t=20261215T0900&s=412.50&fn=9960440300000001&i=1234&fp=567890&n=1";
            PreviewCamera.pointAt(printed(receipt));
            app.step("wait 2");
            assertTrue(app.top().get() instanceof OptionsEditActivity);
            assertEquals(receipt, order.getAsJsonArray("receipts").get(0).getAsString());
        } finally {
            PreviewCamera.pointAt(null);
            app.stop();
        }
    }

    /** A receipt's QR code on white paper, as the camera sees it (portrait, the code in the middle). */
    private static Bitmap printed(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap paper = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        paper.eraseColor(Color.WHITE);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    paper.setPixel(90 + x, 170 + y, Color.BLACK);
                }
            }
        }
        return paper;
    }
}
