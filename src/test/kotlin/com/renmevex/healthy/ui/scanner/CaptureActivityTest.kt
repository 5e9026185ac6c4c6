/*
 * Feeds CaptureActivity NV21 frames built by nv21 through the shadowed camera's preview callback,
 * and drains the main looper after each one so that work the callback posted runs before the
 * checks. A blank frame must leave the activity open. A frame with a QR code must finish it with
 * RESULT_OK and the encoded text under "barCode".
 */
package com.renmevex.healthy.ui.scanner

import android.app.Activity
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CaptureActivityTest {

    @Test
    fun returnsTheQrCodeOfAPreviewFrame() {
        val activity = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        // The !! makes the test fail at once if setup left the activity without a camera.
        val camera = activity.camera!!
        val size = camera.parameters.previewSize
        val text = "https://example.org/pages/Code?id=7"

        shadowOf(camera).invokePreviewCallback(nv21(null, size.width, size.height))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing) // a frame without a code is skipped

        shadowOf(camera).invokePreviewCallback(nv21(text, size.width, size.height))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(text, shadowOf(activity).resultIntent.getStringExtra("barCode"))
    }

    /** A white NV21 frame with neutral chroma and, if text is given, its QR code drawn dark in the middle. */
    private fun nv21(text: String?, width: Int, height: Int): ByteArray {
        // The Y plane is width*height bytes at -1 (0xFF, white), followed by half as many VU bytes
        // at -128 (0x80, no colour); for example, 640x480 gives 307200 + 153600 = 460800 bytes.
        val frame = ByteArray(width * height * 3 / 2) { if (it < width * height) -1 else -128 }
        if (text == null) return frame
        // The code takes three quarters of the shorter side, e.g. 360 for 640x480, and is centred
        // at (640-360)/2 = 140 and (480-360)/2 = 60.
        val side = minOf(width, height) * 3 / 4
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val left = (width - side) / 2
        val top = (height - side) / 2
        for (y in 0 until side) for (x in 0 until side) {
            // Only luma bytes are written, and 16 is the lowest standard-range Y value, so set
            // modules read as black.
            if (matrix[x, y]) frame[(top + y) * width + left + x] = 16
        }
        return frame
    }
}
