package ec.com.inalambrik.localizador.kotlin.services

import android.content.Context
import android.util.Log
import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import java.io.File
import java.io.IOException
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Custom Timber tree which stores the logs in a local file.
 *
 * @property context Application context required to write in the application's files location
 */
class FileLoggingTree (private val context: Context, private val dateTimeManager: DateTimeManager): Timber.DebugTree(), KoinComponent {

    /**
     * Tags from the app are stored with the FILTER_TAG prefix so its entries can be filtered in
     * logcat.
     */
    companion object {
        private val Tag = "ILM-FileLoggingTree"
        private const val LOG_FILE_NAME = "app_log"

        /**
         * Thread names and tags are padded to these widths so log columns line up; longer values
         * are not cut.
         */
        private const val MAX_THREAD_NAME_LENGTH = 33
        private const val MAX_TAG_LENGTH = 55
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
        private const val DATE_FORMAT = "yyyy-MM-dd"
        private const val FILTER_TAG = "ILM-"
    }

    private var lastLogDate: String? = null
    private var logFile: File? = null

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            // Get current date-time value
            val logDateTime = dateTimeManager.getCurrentDateTime()
            val formattedDateTime = logDateTime.format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT))
            val formattedDate = logDateTime.format(DateTimeFormatter.ofPattern(DATE_FORMAT))
            // Create the log file for the current date, if there's a new date value
            if (logFile == null || formattedDate != lastLogDate) {
                logFile = createNewLogFile(formattedDate)
            }
            // When file creation failed, the message is dropped, including its logcat copy, and
            // creation is retried on the next call because logFile stays null.
            logFile?.let {
                // Format the log line
                val threadName = Thread.currentThread().name
                var logMessage = "$formattedDateTime  ${threadName.padEnd(MAX_THREAD_NAME_LENGTH)}  ${(tag ?: Tag).padEnd(MAX_TAG_LENGTH)}  ${getPriorityTag(priority)}  $message"
                if (t != null) {
                    logMessage += "\n${Log.getStackTraceString(t)}"
                }
                logMessage += "\n"
                // Also log the message using the standard logger
                logWithPriority(priority, "$FILTER_TAG$tag", message)
                // Write the message in the file
                it.appendText(logMessage)
            }
        } catch (e: IOException) {
            // Do nothing and just log the exception
            Log.e(Tag, "Exception message: ${e.message}")
        }

    }

    private fun createNewLogFile(formattedDate: String): File? {
        // The date is recorded before the attempt, so a failure is not retried within the same
        // date unless logFile is null.
        lastLogDate = formattedDate
        val logFileName = "$LOG_FILE_NAME-$formattedDate.txt"
        return try {
            // Create new log file
            val logsFolder = context.getExternalFilesDir("Logs")
            // Create the folder if it doesn't exist
            if (logsFolder?.exists() == false) {
                logsFolder?.mkdirs()
            }
            val file = File(logsFolder, logFileName)
            // createNewFile does nothing if the file exists, so a restart on the same day appends
            // to the existing file.
            file.createNewFile()
            Log.d(Tag, "New log file created: ${file.absolutePath}")
            file
        } catch (e: Exception) {
            // Do nothing and just log the exception
            Log.e(Tag, "Exception message: ${e.message}")
            null
        }
    }

    // Returns the tag associated to the value of priority (Timber.Tree extended object uses
    // these same values for logging: VERBOSE = 2, DEBUG = 3, INFO = 4, WARN = 5, ERROR = 6, ASSERT = 7)
    private fun getPriorityTag(priority: Int): String {
        return when (priority) {
            VERBOSE -> "V"
            DEBUG -> "D"
            INFO -> "I"
            WARN -> "W"
            ERROR -> "E"
            ASSERT -> "WTF"
            else -> "WTF"
        }
    }

    // Logs the message using the standard logger for the given priority
    private fun logWithPriority(priority: Int, tag: String, message: String) {
        // Priorities outside the known levels are written to the file but not sent to logcat.
        when (priority) {
            VERBOSE -> Log.v(tag, message)
            DEBUG -> Log.d(tag, message)
            INFO -> Log.i(tag, message)
            WARN -> Log.w(tag, message)
            ERROR -> Log.e(tag, message)
            ASSERT -> Log.wtf(tag, message)
        }
    }

}
