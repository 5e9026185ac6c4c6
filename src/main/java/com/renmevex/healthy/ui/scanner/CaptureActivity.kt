package com.renmevex.healthy.ui.scanner

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.renmevex.healthy.R
import java.io.IOException

/**
 * Shows the back camera's preview and decodes QR codes from its NV21 frames; the first code read
 * is returned as the "barCode" extra with RESULT_OK. Frames without a code are skipped.
 */
@Suppress("DEPRECATION")
class CaptureActivity : AppCompatActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    /** The camera while the screen is resumed, else null. */
    var camera: Camera? = null
        /**
         * Only this class assigns the camera. It is set in onResume and cleared in onPause.
         */
        private set

    private lateinit var surfaceHolder: SurfaceHolder
    private var previewWidth = 0
    private var previewHeight = 0
    /**
     * One reader is reused for every frame, which is why it is reset after each decode attempt.
     */
    private val reader = QRCodeReader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture)
        surfaceHolder = findViewById<SurfaceView>(R.id.sv_capture).holder
        surfaceHolder.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        val opened = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        if (opened == null) { // no back camera, or it is in use
            finish()
            return
        }
        camera = opened
        // The size is read once per resume. onPreviewFrame relies on it to find the luminance
        // plane, which is the first width*height bytes of an NV21 frame. For example, at 640x480
        // that is 307200 of the 460800 bytes.
        val size = opened.parameters.previewSize
        previewWidth = size.width
        previewHeight = size.height
        // This rotates only the on-screen preview. Frames passed to onPreviewFrame stay in sensor
        // orientation.
        opened.setDisplayOrientation(90)
        opened.setPreviewCallback(this)
        startPreview()
    }

    override fun onPause() {
        camera?.run {
            // The callback is cleared before stopping and releasing, so no frame arrives for a
            // released camera. Releasing here lets other apps open the camera while this screen is
            // paused.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        // Cleared so that startPreview and onPreviewFrame see no camera until the next onResume
        // reopens it.
        camera = null
        super.onPause()
    }

    /** (Re)binds the preview to the surface; called on resume and again once the surface exists. */
    private fun startPreview() {
        val c = camera ?: return
        try {
            c.setPreviewDisplay(surfaceHolder)
        } catch (e: IOException) {
            return
        }
        c.startPreview()
    }

    override fun surfaceCreated(holder: SurfaceHolder) = startPreview()

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * The camera is released in onPause, not here.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    override fun onPreviewFrame(data: ByteArray?, cam: Camera?) {
        // A frame shorter than the luminance plane would make the decode read past the array, so
        // it is dropped.
        if (data == null || camera == null || data.size < previewWidth * previewHeight) return
        val source = PlanarYUVLuminanceSource(
            data, previewWidth, previewHeight, 0, 0, previewWidth, previewHeight, false
        )
        val text = try {
            // No code, a bad checksum or a bad format all throw ReaderException. Returning skips
            // just that frame.
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return
        } finally {
            reader.reset()
        }
        // Unhooked so that frames still arriving before finish completes are not decoded and
        // returned again.
        camera?.setPreviewCallback(null)
        setResult(RESULT_OK, Intent().putExtra("barCode", text))
        finish()
    }
}
