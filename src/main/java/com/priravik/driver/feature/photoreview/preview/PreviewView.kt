package com.priravik.driver.feature.photoreview.preview

/** The photo's preview as its presenter drives it. */
interface PreviewView {
    fun showPreview(previewData: PreviewData)

    fun showError(e: Exception)

    /** The photo is ready in its file to be sent. */
    fun onUploadRequested()
}
