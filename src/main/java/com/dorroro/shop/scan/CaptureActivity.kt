/*
 * Gives the whole screen to a DecoratedBarcodeView and lets a CaptureManager subclass run the
 * camera and the decoding. Each lifecycle and permission callback is passed on to the manager
 * after the platform's own, so camera start, camera stop and state saving follow the activity.
 */
package com.dorroro.shop.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * The camera QR scanner: the first decoded text closes it with result code 1 and extra "result".
 */
class CaptureActivity : Activity() {

    private lateinit var capture: CaptureManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val barcodeView = DecoratedBarcodeView(this)
        setContentView(barcodeView)
        // Overriding returnResult replaces the manager's default result handling, so only the
        // decoded text travels back.
        capture = object : CaptureManager(this, barcodeView) {
            override fun returnResult(rawResult: BarcodeResult) {
                // Result code 1 is not RESULT_OK, which is -1, so callers have to compare against
                // 1.
                this@CaptureActivity.setResult(1, Intent().putExtra("result", rawResult.text))
                this@CaptureActivity.finish()
            }
        }
        capture.initializeFromIntent(intent, savedInstanceState)
        // Starts one decode; the first result ends the screen through returnResult.
        capture.decode()
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
