/*
 * Shows server push messages as Android notifications, optionally adding a picture loaded with
 * Coil or a colored text banner drawn in code. showPush shows one message as soon as its header is
 * ready. showPushes handles a batch: it plays or stops the message sound once, then loads each
 * header and shows the notification only if no newer call has reused that id. Two shared fields
 * link the methods: uuidsByPushId says which load is current for an id, and scheduledIds lists the
 * batch notifications that flushScheduled later cancels. Image loads, timed dismissals and batch
 * display all run as coroutines on the injected scope.
 */
package com.priravik.driver.feature.notifications

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.app.NotificationCompat
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.analytics.NotificationSender
import colors.toColor
import colors.toContrastColor
import com.priravik.driver.push.CancelNotificationReceiver
import com.priravik.driver.utils.ContextUtils
import com.priravik.remote.dto.push.PushMessage
import com.priravik.remote.dto.push.PushMessageButton
import com.priravik.remote.dto.push.PushMessageParams
import designsystem.R as DesignR
import headsup.OrderHeadsUpManager
import headsup.PushSoundController
import localization.R as LocalizationR
import navigation.AppNavigator
import app.sound2.GetSoundUri
import app.sound2.NotificationController
import app.sound2.NotificationType
import utils.createAppPendingIntent
import utils.toNotificationTitle
import viewhelpers.ViewContextKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.max
import kotlin.math.roundToInt

class PushNotificationDisplay(
    context: Context,
    coroutineScope: CoroutineScope,
    private val imageLoader: ImageLoader,
    private val analytics: NotificationSender,
    private val pushSoundController: PushSoundController,
    private val orderHeadsUpManager: OrderHeadsUpManager,
    private val appNavigator: AppNavigator,
    soundsControllerLazy: Lazy<NotificationController>,
    getSoundUriLazy: Lazy<GetSoundUri>,
) : BaseNotificationDisplay(context), CoroutineScope by coroutineScope {

    /**
     * Both controllers are resolved from their Lazy on first access, so neither is created until a
     * push needs sound.
     */
    private val soundsController by soundsControllerLazy
    private val soundUri by getSoundUriLazy

    // An identifier of the latest push message with the same id.
    // A loaded notification is shown only if its identifier is still the latest one,
    // so no older notification replaces the last one on the screen.
    private val uuidsByPushId = mutableMapOf<Int, UUID>()

    // Ids of the notifications shown by showPushes; they are cancelled by flushScheduled.
    private val scheduledIds = mutableListOf<Int>()

    /**
     * Pixel size of the 16sp text used by createTextBitmap, computed once for this context.
     */
    private val textSizePx = ViewContextKt.spToPx(context, 16)

    fun dismissSummary() = cancelNotification(13)

    // Each flushed id gets a new identifier, so notifications still loading for it are not shown.
    fun flushScheduled() {
        scheduledIds.forEach { pushId ->
            uuidsByPushId[pushId] = UUID.randomUUID()
            cancelNotification(pushId)
        }
        // After clearing, a second flush does nothing for these ids until showPushes adds them
        // again.
        scheduledIds.clear()
    }

    /**
     * A single push is not entered in uuidsByPushId or scheduledIds, so flushScheduled neither
     * blocks nor cancels it.
     */
    fun showPush(push: PushMessage) {
        // load custom header
        val customPush = push.params
        loadCustomHeader(customPush?.customHeader) { header, banner ->
            showSinglePush(push, header, banner)
        }
    }

    fun showPushes(pushes: List<PushMessage>) {
        // An empty list returns at once and does not stop any sound that is playing.
        if (pushes.isNotEmpty()) {
            val hasNotSeenPush = pushes.any { !it.isSeen }
            if (hasNotSeenPush) {
                // play new message sound
                soundsController.showNotification(NotificationType.Message, true)
            } else {
                soundsController.stopPlayback()
            }
            // The uuid is stored before the load starts and captured by the callback. For example,
            // two calls for id 5 store A and then B; if A's image arrives last, showIfLatest sees
            // B and drops it.
            for (i in pushes.indices) {
                val uuid = UUID.randomUUID()
                uuidsByPushId[pushes[i].id] = uuid
                val push = pushes[i]
                val customPush = push.params
                loadCustomHeader(customPush?.customHeader) { header, banner ->
                    showIfLatest(push, uuid, pushes, i, hasNotSeenPush, header, banner)
                }
            }
        }
    }

    private fun showIfLatest(
        push: PushMessage,
        uuid: UUID,
        allPushes: List<PushMessage>,
        index: Int,
        hasUnreadPush: Boolean,
        header: Bitmap?,
        banner: Bitmap?
    ) {
        // A newer message with the same id arrived while this one was loading
        if (uuidsByPushId[push.id] != uuid) return
        if (allPushes.size == 1) {
            pushSoundController.play(push)
        }
        // The channel sound is attached only to the first push, and only when every push is
        // already seen. For [seen, seen], index 0 sounds and index 1 is silent. If any push is
        // unread, none of them gets it, because the message sound was already started above.
        val shouldSound = index == 0 && !hasUnreadPush
        showPushNotification(push, banner, header, shouldSound)
    }

    // The callback gets the banner used in the style first and the large icon second.
    private fun loadCustomHeader(header: PushMessageParams.CustomHeader?, onLoaded: (Bitmap?, Bitmap?) -> Unit) {
        // With no header, the callback runs synchronously, before this method returns.
        if (header == null || header.isEmpty) {
            onLoaded(null, null)
        } else if (header.hasImage()) {
            launch {
                imageLoader.enqueue(
                    ImageRequest.Builder(appContext)
                        .data(header.imageUrl)
                        .listener(
                            ScaledImageLoadListener(
                                onLoaded,
                                onLoaded,
                                this@PushNotificationDisplay
                            )
                        )
                        .build()
                )
            }
        } else if (header.hasIcon()) {
            launch {
                imageLoader.enqueue(
                    ImageRequest.Builder(appContext)
                        .data(header.iconUrl)
                        .listener(
                            ImageLoadListener(
                                onLoaded,
                                onLoaded,
                                this@PushNotificationDisplay
                            )
                        )
                        .build()
                )
            }
        } else if (header.hasHeaderWithBackground()) {
            // headerBackground is passed as the message argument, which only sets the fill and
            // text colors; the header text becomes the drawn title. The result takes the style
            // slot.
            onLoaded(
                createTextBitmap(
                    header.headerBackground ?: "",
                    header.header ?: ""
                ),
                null
            )
        }
    }

    /**
     * Delivers a banner-sized copy of the image in the style slot. onCancel calls nothing, so a
     * cancelled request shows no notification.
     */
    private class ScaledImageLoadListener(
        private val onError: (Bitmap?, Bitmap?) -> Unit,
        private val onSuccess: (Bitmap?, Bitmap?) -> Unit,
        private val display: PushNotificationDisplay
    ) : ImageRequest.Listener {

        override fun onStart(request: ImageRequest) {}

        override fun onError(request: ImageRequest, result: ErrorResult) {
            onError.invoke(null, null)
        }

        override fun onCancel(request: ImageRequest) {}

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            // A drawable that is not a BitmapDrawable gives null, and the style then falls back to
            // big text.
            val bitmap = display.drawableToBitmap(result.drawable)
            onSuccess.invoke(bitmap?.let { display.resizeToBanner(it) }, null)
        }
    }

    private class ImageLoadListener(
        private val onError: (Bitmap?, Bitmap?) -> Unit,
        private val onSuccess: (Bitmap?, Bitmap?) -> Unit,
        private val display: PushNotificationDisplay
    ) : ImageRequest.Listener {

        override fun onStart(request: ImageRequest) {}

        override fun onError(request: ImageRequest, result: ErrorResult) {
            onError.invoke(null, null)
        }

        override fun onCancel(request: ImageRequest) {}

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            // The unscaled icon goes in the second slot, which callers pass to showNotification as
            // banner.
            onSuccess.invoke(null, display.drawableToBitmap(result.drawable))
        }
    }

    /**
     * Scales the image to 250 px high, keeping its aspect ratio, then draws it horizontally
     * centered on a 500x250 canvas. A 300x300 image becomes 250x250 at x=125, leaving clear
     * margins. A 1000x400 image becomes 625 wide, and the offset is clamped to 0, so its right 125
     * px are cut off. On any failure the original bitmap is returned.
     */
    private fun resizeToBanner(bitmap: Bitmap): Bitmap {
        return try {
            val bitmapWidth = 500
            val bitmapHeight = 250
            val newBitmapWidth = ((bitmap.width * bitmapHeight).toFloat() / bitmap.height).roundToInt()
            val newBitmap = Bitmap.createScaledBitmap(bitmap, newBitmapWidth, bitmapHeight, false)
            val finalBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            Canvas(finalBitmap).drawBitmap(
                newBitmap,
                max((finalBitmap.width - newBitmap.width) / 2.0f, 0.0f),
                0.0f,
                Paint()
            )
            finalBitmap
        } catch (t: Throwable) {
            bitmap
        }
    }

    /**
     * Fills the whole canvas with a color derived from message, then draws title centered
     * horizontally. The y value is the text baseline, so the glyphs sit above the vertical middle.
     * On any failure it returns null, and createStyle then uses big text.
     */
    private fun createTextBitmap(message: String, title: String, width: Int = 500, height: Int = 250): Bitmap? {
        return try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bitmapPaint = Paint()
            bitmapPaint.color = message.toColor()
            bitmapPaint.style = Paint.Style.FILL
            bitmapPaint.isAntiAlias = true
            bitmapPaint.isDither = true
            canvas.drawPaint(bitmapPaint)
            val textPaint = TextPaint(1)
            textPaint.color = message.toContrastColor()
            textPaint.textSize = textSizePx.toFloat()
            textPaint.isAntiAlias = true
            textPaint.isDither = true
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(title, width / 2.0f, height / 2.0f, textPaint)
            bitmap
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Only BitmapDrawable is unwrapped. Other drawable types yield null rather than being
     * rendered.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            null
        }
    }

    private fun createButtonAction(button: PushMessageButton, push: PushMessage): NotificationCompat.Action {

        val title = button.title
        // The action intent carries the push and the button id to HeadsUpNotificationReceiver.
        // Every button gets the same icon.
        val intent = HeadsUpNotificationReceiver.createActionIntent(appContext, push, button.id)

        return NotificationCompat.Action(
            DesignR.drawable.ic_push_action,
            title,
            intent
        )
    }

    /**
     * Used by showPush. Before display it plays the push's own sound, and after display it cancels
     * the Message sound. The notification gets tag "3" and is ongoing.
     */
    private fun showSinglePush(push: PushMessage, header: Bitmap?, banner: Bitmap?) {

        val title = push.title ?: ""
        val text = push.text ?: ""
        val actions = push.params?.buttons?.map { createButtonAction(it, push) } ?: emptyList()

        // Only order pushes and the premium upgrade type open a screen on tap; for other types
        // tapIntent is null.
        val tapIntent = when {
            push.isOrder -> appNavigator.createOrderPendingIntent(
                context = appContext,
                pushId = push.id
            )
            push.type == "DRV_CALSAVO_UPGR" -> {
                appContext.createAppPendingIntent(
                    openScreen = "premium_calsavo",
                    push = true,
                    pushRefresh = true,
                    pushId = push.pushId,
                    pushType = push.type
                )
            }
            else -> {
                null
            }
        }

        // play the push sound
        pushSoundController.play(push)

        showNotification(
            notificationIdentifier = push.id,
            tag = "3",
            title = title,
            largeText = text,
            banner = banner,
            style = createStyle(header, title, text),
            actions = actions,
            tapIntent = tapIntent,
            lights = false,
            isOngoing = true,
            priority = -1,
            visibility = 1
        )
        soundsController.cancelNotification(NotificationType.Message)

        // dismissDelay is in milliseconds. The dismissal coroutine lives in the injected scope; if
        // that scope is cancelled first, the notification is not removed.
        val delayTime = push.dismissDelay
        if (delayTime != null) {
            val delayMillis = delayTime.toLong()
            launch {
                delay(delayMillis)
                cancelNotification(push.id)
            }
        }
    }

    /**
     * Without a bitmap the title is not passed to the style, only the text.
     */
    private fun createStyle(bitmap: Bitmap?, title: String, text: String): NotificationCompat.Style {
        return bitmap?.let {
            createBigPictureStyle(it, title, text)
        } ?: createBigTextStyle(text)
    }

    private fun showPushNotification(
        push: PushMessage,
        banner: Bitmap?,
        header: Bitmap?,
        shouldSound: Boolean
    ) {

        // Everything below runs later in a coroutine, so a flushScheduled call made before it runs
        // does not include this id.
        launch {
            // The fallback title is the localized push_title_format filled with the app name.
            val defaultTitle = getLocalizedContext().getString(LocalizationR.string.push_title_format)
                .format(getLocalizedContext().getString(LocalizationR.string.app_name))
                .toNotificationTitle()
            // A null or blank title uses the fallback; a null text becomes empty.
            val title = push.title?.takeIf { it.isNotBlank() } ?: defaultTitle
            val text = push.text ?: ""

            val style = createStyle(header, title, text)
            val tapIntent = createPendingIntent(push)
            val deleteIntent = CancelNotificationReceiver.createPendingIntent(appContext)
            val channelId = getChannelId(push)
            val priority = getPriority(push)
            val uri = soundUri.resolveUri(NotificationType.Message)

            showNotification(
                notificationIdentifier = push.id,
                tag = "1",
                title = title,
                largeText = text,
                banner = banner,
                style = style,
                tapIntent = tapIntent,
                deleteIntent = deleteIntent,
                channelId = channelId,
                priority = priority,
                visibility = 1,
                sound = if (shouldSound) uri else null
            )

            // Recorded only after display, so that flushScheduled can cancel it.
            scheduledIds.add(push.id)

            // The first argument is true when the header has a non-blank image URL or icon URL,
            // whether or not the load succeeded.
            analytics.sendTypedNotification(
                !(push.params?.customHeader?.imageUrl.isNullOrBlank()) || !(push.params?.customHeader?.iconUrl.isNullOrBlank()),
                push.params?.notifyModeValue,
                push.params?.showType,
                push.pushId,
                push.type
            )
        }
    }

    /**
     * The two listed types post to a channel whose id equals the type; all others use "PUSH_SYS".
     */
    private fun getChannelId(push: PushMessage): String? =
        when (push.type) {
            "DRV_PREDV1", "DRV_PREDV2" -> push.type
            else -> "PUSH_SYS"
        }

    private fun getPriority(push: PushMessage): Int {
        return when {
            push.isSeen -> 7
            else -> 6
        }
    }

    private fun getLocalizedContext(): Context {
        return ContextUtils.wrapContext(appContext)
    }

    companion object

    /**
     * Unlike showSinglePush, this always returns an intent; types that are neither orders nor the
     * upgrade type open the app with openScreen null. The code passed as requestCode or trackId is
     * hashCode shifted left by one, e.g. 21 becomes 42. The top bit is dropped, so two pushes can
     * share a code.
     */
    private fun createPendingIntent(push: PushMessage): PendingIntent {
        return when {
            push.isOrder -> appNavigator.createPushPendingIntent(
                context = appContext,
                requestCode = push.hashCode() shl 1,
                push = true,
                pushId = push.pushId,
                pushType = push.type
            )
            push.type == "DRV_CALSAVO_UPGR" -> appContext.createAppPendingIntent(
                openScreen = "premium_calsavo",
                trackId = push.hashCode() shl 1,
                push = true,
                pushRefresh = true,
                pushId = push.pushId,
                pushType = push.type
            )
            else -> {
                appContext.createAppPendingIntent(
                    openScreen = null,
                    trackId = push.hashCode() shl 1,
                    push = true,
                    pushRefresh = true,
                    pushId = push.pushId,
                    pushType = push.type
                )
            }
        }
    }
}
