package com.priravik.driver.feature.takephoto.storage.files

import android.content.Context
import java.io.File

/** Where the photos the driver takes or picks are kept: a new file each time, in the app's photos folder. */
object PhotoFileCreator {
    @JvmStatic
    fun createFile(context: Context): File {
        val folder = File(context.filesDir, "photos").apply { mkdirs() }
        return File(folder, "photo_" + System.currentTimeMillis() + ".jpg")
    }
}
