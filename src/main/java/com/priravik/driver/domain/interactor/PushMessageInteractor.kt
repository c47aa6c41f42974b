/*
 * Reports push messages' delivery status to the server (PushMessageStatus) and keeps received
 * messages in the local SQLite table push_messages. Every database step goes through database(),
 * which creates the table when it is missing and adds received_at when an older table lacks it, so
 * any method may be the first to touch the table. confirmPushReceiving reads a kept row, reports
 * it with deliver, and marks it delivered only after the server accepts. All database work runs on
 * the IO dispatcher.
 */
package com.priravik.driver.domain.interactor

import android.content.ContentValues
import android.content.Context
import app.serialization.appJson
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.CheckArgs
import com.priravik.driver.core.network.api.requests.base.ApiRequest
import com.priravik.driver.data.database.local.LocalDatabase
import com.priravik.remote.dto.push.PushMessage
import com.priravik.remote.dto.push.PushMessageParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** Push messages: their delivery status to the server, and the ones kept on the device until seen. */
class PushMessageInteractor(private val context: Context) {

    /** Reports the message's status (e.g. "Delivered"); true when the server took it. */
    suspend fun deliver(pushMessage: PushMessage, status: String): Boolean = suspendCancellableCoroutine { cont ->
        val token = AppPreferences.get(context).getString("token", "").orEmpty()
        // The token comes from the app's preferences; it is sent as an empty string when none is
        // kept.
        object : ApiRequest<Any>("PushMessageStatus") {
            override fun getParams(): MutableMap<String, String> = hashMapOf(
                "MessageID" to pushMessage.messageId.orEmpty(),
                "Status" to status,
                "token" to token
            )

            override fun onResult(result: Any?, args: CheckArgs) {
                // A failed request resolves to false rather than throwing, and a result that
                // arrives after cancellation is dropped.
                if (cont.isActive) cont.resume(args.success)
            }
        }.execute(context)
    }

    /**
     * Confirms the receipt of the kept message with that (local) id: its status "Delivered" goes to the server once,
     * and it is kept as delivered. A message not kept, or delivered already, is left as it is.
     */
    suspend fun confirmPushReceiving(id: Int) {
        val message = withContext(Dispatchers.IO) {
            // Column 0 is message_id and column 1 is delivered; a missing row or one already
            // delivered gives null, and the method returns early.
            database().query(TABLE, arrayOf("message_id", "delivered"), "id = ?", arrayOf(id.toString()), null, null, null).use { c ->
                if (c.moveToFirst() && c.getInt(1) == 0) c.getString(0) else null
            }
        } ?: return
        // The message is rebuilt from only its local id and server message id. When the report
        // fails, delivered stays 0, so the message still comes back from loadUndelivered.
        if (deliver(PushMessage(id, message, null, null, null, null), "Delivered")) {
            withContext(Dispatchers.IO) {
                database().update(TABLE, ContentValues().apply { put("delivered", 1) }, "id = ?", arrayOf(id.toString()))
            }
        }
    }

    suspend fun save(pushMessage: PushMessage) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("message_id", pushMessage.messageId)
            put("message", pushMessage.message)
            put("order_id", pushMessage.orderId)
            put("type", pushMessage.type)
            // Params are stored as JSON text, or null when absent; load reads them back through
            // PushMessageParams.parse.
            put("params", pushMessage.params?.let { appJson.encodeToString(PushMessageParams.Companion.serializer(), it) })
            put("delivered", if (pushMessage.isDelivered) 1 else 0)
            // This is the time of saving on this device, in milliseconds.
            put("received_at", System.currentTimeMillis())
        }
        database().insert(TABLE, null, values)
        // Makes the function return Unit instead of insert's row id.
        Unit
    }

    /**
     * Sorting by the autoincrement id returns undelivered messages oldest first.
     */
    suspend fun loadUndelivered(): List<PushMessage> = load("delivered = ?", arrayOf("0"), "id")

    /** All kept messages, newest first. */
    suspend fun loadAll(): List<PushMessage> = load(null, null, "id DESC")

    /** Removes the kept messages with those (local) ids. */
    suspend fun delete(ids: List<Int>) = withContext(Dispatchers.IO) {
        val db = database()
        // Each id is deleted by its own statement; an id with no row deletes nothing.
        ids.forEach { db.delete(TABLE, "id = ?", arrayOf(it.toString())) }
    }

    private suspend fun load(selection: String?, args: Array<String>?, order: String): List<PushMessage> = withContext(Dispatchers.IO) {
        database().query(TABLE, null, selection, args, null, null, order).use { c ->
            val messages = ArrayList<PushMessage>()
            // The query selects every column, so each column is looked up by name.
            while (c.moveToNext()) {
                messages.add(
                    PushMessage(
                        c.getInt(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("message_id")),
                        c.getString(c.getColumnIndexOrThrow("message")),
                        c.getString(c.getColumnIndexOrThrow("order_id")),
                        c.getString(c.getColumnIndexOrThrow("type")),
                        PushMessageParams.parse(c.getString(c.getColumnIndexOrThrow("params"))),
                        c.getInt(c.getColumnIndexOrThrow("delivered")) == 1
                    ).apply { receivedAt = c.getLong(c.getColumnIndexOrThrow("received_at")) }
                )
            }
            messages
        }
    }

    private fun database() = LocalDatabase.getInstance().writableDatabase.also {
        it.execSQL(
            "CREATE TABLE IF NOT EXISTS $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, message_id TEXT, message TEXT, " +
                "order_id TEXT, type TEXT, params TEXT, delivered INTEGER NOT NULL DEFAULT 0, " +
                "received_at INTEGER NOT NULL DEFAULT 0)"
        )
        // A table kept before messages had their receipt time gets the column (its messages: time unknown, 0).
        val hasReceivedAt = it.rawQuery("PRAGMA table_info($TABLE)", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("name")) else null }.any { name -> name == "received_at" }
        }
        if (!hasReceivedAt) {
            it.execSQL("ALTER TABLE $TABLE ADD COLUMN received_at INTEGER NOT NULL DEFAULT 0")
        }
    }

    private companion object {
        const val TABLE = "push_messages"
    }
}
