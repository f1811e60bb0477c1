/*
 * Collects formatted log lines in memory and writes them to up to two files on a dedicated
 * HandlerThread. Callers append to the active buffer under the object lock, and a flush message is
 * posted once the buffer reaches the configured size. The background thread then swaps the two
 * buffers, writes the full one through writers that are reopened when the configured files change,
 * and clears it. Double buffering lets appends continue into one buffer while the other is
 * written. shutdown closes both writers and quits the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class HandlerLogger extends BaseLogger implements Handler.Callback {
    public LogFileConfig config;
    public HandlerThread thread;
    public Handler handler;

    /**
     * activeBuffer and flushBuffer each point to one of these two buffers and never to the same
     * one. They are exchanged only in swapBuffers.
     */
    public volatile TextBuffer bufferA;
    public volatile TextBuffer bufferB;

    public volatile TextBuffer activeBuffer;
    public volatile TextBuffer flushBuffer;

    public volatile boolean writing = false;

    public FileWriter primaryWriter;
    public FileWriter secondaryWriter;
    public File primaryFile;
    public File secondaryFile;
    public char[] charBuffer;

    public HandlerLogger(LogFileConfig config) {
        this(CacheConfig.fileLogLevel, true, LogFormatter.INSTANCE, config);
    }

    public HandlerLogger(int level, boolean enabled, LogFormatter formatter, LogFileConfig config) {
        super(level, enabled, formatter);
        setConfig(config);

        bufferA = new TextBuffer();
        bufferB = new TextBuffer();
        activeBuffer = bufferA;
        flushBuffer = bufferB;

        charBuffer = new char[config.getBufferSize()];
        thread = new HandlerThread(config.getThreadName(), config.getThreadPriority());
        if (thread != null) {
            thread.start();
        }
        if (thread.isAlive() && thread.getLooper() != null) {
            handler = new Handler(thread.getLooper(), this);
        }
    }

    @Override
    public void write(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        String info = getFormatter()
                .format(level, thread, time, tag, message, throwable);
        appendAndMaybeFlush(info);
    }


    private static final int MSG_WHAT_FLUSH = 0b10000000000;

    // schedules a flush on th bg thread
    public void scheduleFlush() {
        // Removing any pending flush before posting a new one collapses repeated full-buffer
        // signals into a single queued flush.
        if (handler.hasMessages(MSG_WHAT_FLUSH)) {
            handler.removeMessages(MSG_WHAT_FLUSH);
        }
        handler.sendEmptyMessage(MSG_WHAT_FLUSH);
    }

    // callback from handler
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_WHAT_FLUSH) {
            flushBuffers();
        }
        return true;
    }

    public void setConfig(LogFileConfig config) {
        this.config = config;
    }

    // coalesces the data, if threshold is hit, will schedule flush
    public final void appendAndMaybeFlush(String formatted) {
        synchronized (this) {
            activeBuffer.append(formatted);
        }
        // The size check runs after the lock is released. With a limit of 4096, an entry that
        // takes the buffer from 4000 to 4100 characters is stored whole and then posts a flush.
        if (activeBuffer.length() >= getConfig().getBufferSize()) {
            scheduleFlush();
        }
    }

    public void shutdown() {
        closePrimary();
        closeSecondary();
        thread.quit();
    }

    public LogFileConfig getConfig() {
        return config;
    }

    @SuppressWarnings("ConstantConditions")
    public final void flushBuffers() {
        // Flushes run only on the logger's own thread; a call from any other thread returns
        // without writing, so other threads must go through scheduleFlush. The writing flag then
        // prevents a nested flush from starting.
        if (Thread.currentThread() != thread) {
            return;
        }
        if (writing) {
            return;
        }

        writing = true;
        // Swapping first sends new appends to the other buffer while this one is written.
        // flushBuffer is cleared in finally even when writing fails, so lines that failed to write
        // are dropped rather than retried.
        swapBuffers();

        try {
            if (false) {
                throw (IOException) null;
            }
            Writer[] writers = openWriters();
            flushBuffer.writeTo(writers, charBuffer);
        } catch (IOException e) {
            Logger.error(StringDecoder.get(""), StringDecoder.get(""), e);
        } finally {
            flushBuffer.clear();
        }

        writing = false;
    }

    public final Writer[] openWriters() {
        File[] files = getConfig().getLogFiles();
        // The files are read from the config on every flush: index 0 feeds primaryWriter and index
        // 1 feeds secondaryWriter. A writer is reopened in append mode when its file changes or it
        // is not yet open. With fewer than two files, the existing writers are returned unchanged,
        // possibly null.
        if (files != null && files.length >= 2) {
            File oldFile = files[0];
            if ((oldFile != null && !oldFile.equals(primaryFile)) || (primaryWriter == null && oldFile != null)) {
                primaryFile = oldFile;
                closePrimary();
                try {
                    primaryWriter = new FileWriter(primaryFile, true);
                } catch (IOException e) {
                    primaryWriter = null;
                    Logger.warn(StringDecoder.get(""), StringDecoder.get(""));
                }
            }

            File newFile = files[1];
            if ((newFile != null && !newFile.equals(secondaryFile)) || (secondaryWriter == null && newFile != null)) {
                secondaryFile = newFile;
                closeSecondary();
                try {
                    secondaryWriter = new FileWriter(secondaryFile, true);
                } catch (IOException e) {
                    secondaryWriter = null;
                    Logger.warn(StringDecoder.get(""), StringDecoder.get(""));
                }
            }
        }
        return new Writer[]{primaryWriter, secondaryWriter};
    }

    public final void closePrimary() {
        try {
            if (primaryWriter != null) {
                primaryWriter.flush();
                primaryWriter.close();
            }
        } catch (IOException e) {
            Logger.error(StringDecoder.get(""), StringDecoder.get(""), e);
        }
    }

    public final void closeSecondary() {
        try {
            if (secondaryWriter != null) {
                secondaryWriter.flush();
                secondaryWriter.close();
            }
        } catch (IOException e) {
            Logger.error(StringDecoder.get(""), StringDecoder.get(""), e);
        }
    }

    // hard swap
    public final void swapBuffers() {
        synchronized (this) {
            if (activeBuffer == bufferA) {
                activeBuffer = bufferB;
                flushBuffer = bufferA;
            } else {
                activeBuffer = bufferA;
                flushBuffer = bufferB;
            }
        }
    }
}
