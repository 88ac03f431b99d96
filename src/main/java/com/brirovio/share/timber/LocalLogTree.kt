/*
 * Appends debug, warning and error logs to a private file in the logs directory. Each entry is
 * pushed onto a subject, collected in batches of 20, then formatted and appended on an IO
 * scheduler, so entries reach the file only once a batch fills. Creating the tree first prunes
 * older files, then names this session's file from the current time in milliseconds.
 */
package com.brirovio.share.timber

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.WARN
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.File
import java.io.IOException
import java.util.Calendar
import timber.log.Timber

class LocalLogTree(private val context: Application) : Timber.DebugTree() {
    private val fileName: String by lazy { "log" + Calendar.getInstance().timeInMillis }
    private val dir: File = context.getDir(dirName, Context.MODE_PRIVATE)
    /**
     * Serialized so onNext may be called from several threads at once.
     */
    private val logStream: Subject<LocalLogFormatter> = PublishSubject.create<LocalLogFormatter>().toSerialized()
    private val logFile: File
    private val disposableWriter: Disposable

    init {
        removeOldLogs()
        logFile = File(dir, fileName)
        disposableWriter = logStream
                .buffer(20)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { logFormatters -> write(logFormatters) }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLevelAccepted(priority)) {
            logStream.onNext(LocalLogFormatter(priority, tag, message))
        }
    }

    /**
     * Deletes all but the last three files in name order; with five files indices 0 and 1 go, and
     * with three or fewer the range is empty.
     */
    private fun removeOldLogs() {
        dir.listFiles()
                ?.sortedBy { it.name }
                ?.apply { deleteOldest(this) }
    }

    private fun deleteOldest(fileList: List<File>) {
        for (index in 0..(fileList.size - 4)) {
            fileList[index].delete()
        }
    }

    private fun write(logsList: List<LocalLogFormatter>) {
        var logData = ""
        for (logger in logsList) {
            logData += logger.log
        }
        write(logData)
    }

    private fun write(log: String) {
        try {
            logFile.appendText(log)
        } catch (exception: IOException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ) {
                val intent = Intent().apply {
                    action = "android.os.storage.action.MANAGE_STORAGE"
                }
                context.baseContext.sendBroadcast(intent)
            }
            exception.printStackTrace()
        }
    }

    // Only debug, warning and error logs are written to the file.
    private fun isLevelAccepted(level: Int): Boolean {
        return level == DEBUG || level == WARN || level == ERROR
    }
}
