/*
 * A LiveData holding a Cursor that re-runs one content provider query whenever the data under its
 * URI changes, but only while it has active observers. Activation registers a content observer and
 * loads at once; deactivation unregisters it. Each load queries on a background thread and hands
 * the cursor to the main thread, where replacing the value closes the cursor it displaced.
 */
package ec.com.inalambrik.localizador.kotlin.extensions

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ContentProviderLiveData(
    private val contentResolver: ContentResolver,
    private val uri: Uri,
    private val projection: Array<String>?,
    private val selection: String?,
    private val selectionArgs: Array<String>?,
    private val sortOrder: String?
) : LiveData<Cursor>() {
    /**
     * A single worker runs queries one at a time in submission order, so results are posted in
     * that order and the last value set comes from the latest query.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built on the main handler, so onChange runs on the main thread.
     */
    private val observer = MyObserver(mainHandler)

    override fun onActive() {
        super.onActive()
        // Passing true also reloads on changes to descendant URIs of this one.
        contentResolver.registerContentObserver(uri, true, observer)
        // Reloading on each activation picks up changes that happened while no observer was
        // registered.
        loadData()
    }

    override fun onInactive() {
        super.onInactive()
        contentResolver.unregisterContentObserver(observer)
    }

    /**
     * Skipping the close when the same cursor is set again keeps the live value open.
     */
    override fun setValue(value: Cursor?) {
        val previous = getValue()
        super.setValue(value)
        // Closed under the cursor's lock, which a reader scanning it off the main thread holds.
        if (previous != null && previous !== value) synchronized(previous) { previous.close() }
    }

    private fun loadData() {
        // Queries run off the main thread; the main handler hands each result back to it.
        executor.execute {
            val cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
            // A query that returns null is published as a null value.
            mainHandler.post { value = cursor }
        }
    }

    private inner class MyObserver(handler: Handler) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            loadData()
        }
    }
}
