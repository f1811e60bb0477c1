package com.gardanex.codenote.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardanex.codenote.R;

/**
 * Shows the progress of a download, with a message.
 */
public class DownloadCircleDialog extends Dialog {

    public DownloadCircleDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_download_circle);
        setCancelable(false);
    }

    public void setProgress(int progress) {
        ((ProgressBar) findViewById(R.id.progress_circular)).setProgress(progress);
    }

    public void setMsg(String msg) {
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
    }
}
