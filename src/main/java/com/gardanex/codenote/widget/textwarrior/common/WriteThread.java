/*
 * Writes a string to a file as UTF-8 on a background thread and reports the outcome through an
 * Android Handler. The constructor only stores the text, path and handler. run() then locks on the
 * handler, or on the thread itself when there is no handler, so two WriteThreads sharing one
 * handler never write at the same time. writeFile creates missing parent directories, writes and
 * flushes, always closes the writer, and posts MSG_WRITE_OK or MSG_WRITE_FAIL as the message's
 * what when a handler is set.
 */
package com.gardanex.codenote.widget.textwarrior.common;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class WriteThread extends Thread {

    /**
     * Message codes placed in Message.what, so a receiving handler can tell success from failure.
     */
    public static final int MSG_WRITE_OK = 0x201;
    public static final int MSG_WRITE_FAIL = 0x202;

    public String outputPath;
    public String text;
    public Handler handler;

    public WriteThread(String text, String outputPath, Handler handler) {
        this.outputPath = outputPath;
        this.text = text;
        this.handler = handler;
    }

    private void writeFile(String text, File outPath) {
        if (outPath.getParentFile().exists() == false) {
            outPath.getParentFile().mkdirs();
        }
        //写出指定编码的文本
        OutputStreamWriter writer = null;
        // Only the IOException branch clears this flag, so a failure while closing is printed but
        // still reported as MSG_WRITE_OK.
        boolean writeEnd = true;
        try {
            // FileOutputStream without an append flag truncates an existing file, so the file ends
            // up holding exactly the given text.
            writer = new OutputStreamWriter(new FileOutputStream(outPath), StandardCharsets.UTF_8);
            writer.write(text);
            writer.flush();
        } catch (IOException e) {
            writeEnd = false;
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (writeEnd == true) {
            if (this.handler != null) {
                this.handler.sendMessage(Message.obtain(this.handler, MSG_WRITE_OK));
            }
        } else {
            if (this.handler != null) {
                this.handler.sendMessage(Message.obtain(this.handler, MSG_WRITE_FAIL));
            }
        }
    }

    @Override
    public void run() {
        synchronized (handler != null ? handler : this) {
            File outfile = new File(outputPath);
            writeFile(text, outfile);
        }
    }
}
