/*
 * Installs itself as the default handler for uncaught exceptions in the process. init must run
 * first, because it stores the Context used for the toast, the log path and the process lookup,
 * and it keeps the previous default handler. On a crash it shows a toast from a new looper thread
 * and appends the cause chain and device details to a timestamped file in the app's external files
 * directory. It then waits three seconds and kills the process.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public Context context;

    public static synchronized CrashHandler getInstance(){
        if (instance == null){
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Scans the running app processes for this process id and returns null if none matches.
     */
    public final String getProcessName(Context context){
        int pid = Process.myPid();//得到当前进程的唯一标识
        //ActivityManager 主要采用它得到当前Process的操作
        ActivityManager am = (ActivityManager) context.getSystemService(StringResources.getString(""));
        //获取一个Process的列表
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid){
                return info.processName;
            }
        }
        return null;
    }

    public final boolean handleException(Throwable e){
        if (e == null){
            return false;
        }
        // The crashing thread may have no usable looper, so the toast runs on a fresh thread that
        // prepares and runs its own.
        new Thread(() -> {
            Looper.prepare();
            Toast.makeText(context, StringResources.getString(""), Toast.LENGTH_SHORT).show();
            Looper.loop();
        }).start();
        saveCrashLog(e);
        return true;
    }

    /**
     * Must be called before any crash is handled, because handleException and saveCrashLog use
     * context without a null check.
     */
    public void init(Context context){
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @SuppressLint("WrongConstant")
    public final void saveCrashLog(Throwable e){
        //将错误信息写入到字符串中
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        //打印当前异常堆栈
        e.printStackTrace(printWriter);
        //打印当前异常堆栈的原因堆栈
        Throwable cause = e.getCause();
        // Each nested cause is printed in turn after the top-level trace.
        while (cause != null){
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        long timestamp = System.currentTimeMillis();
        String time = new SimpleDateFormat(StringResources.getString("")).format(new Date(timestamp));
        String fileName = StringResources.getString("") + time + StringResources.getString("");
        String filePath = context.getExternalFilesDir(StringResources.getString("")).getPath() + StringResources.getString("");
        try {
            // Append mode means a second crash with the same formatted time adds to that file
            // instead of overwriting it.
            FileWriter writer = new FileWriter(filePath + fileName, true);
            writer.write(StringResources.getString("") + getProcessName(context) + "\n");
            writer.write(StringResources.getString("") + context.getPackageName() + "\n");
            writer.write(StringResources.getString("") + Build.BRAND + "\n");
            writer.write(StringResources.getString("") + Build.DEVICE + "\n");
            writer.write(StringResources.getString("") + Build.VERSION.SDK_INT + "\n");
            writer.write("\n");
            writer.write(stringWriter.toString());
            writer.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only a null throwable is passed to the previous handler, and only when one was saved.
        // Every other case logs the crash and ends the process here.
        if (!handleException(e) && defaultHandler != null){
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // Gives the toast thread about three seconds to show before the process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            //退出程序
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
