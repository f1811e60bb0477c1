/*
 * Sets up process-wide services when the app starts: it initializes the Bmob backend, then
 * configures and starts Bugly crash reporting and upgrade support. getProcessName reads the
 * current process name so that crash reports are uploaded only from the main process. Both SDKs
 * are initialized inside onCreate, so they are ready before any activity runs.
 */
package com.gardanex.codenote;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.bmob.v3.Bmob;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		Bmob.initialize(this, "YOUR_BMOB_APP_ID");

		initBugly();
	}

	private void initBugly() {
		Context context = getApplicationContext();
		// 获取当前包名
		String packageName = context.getPackageName();
		// 获取当前进程名
		String processName = getProcessName(android.os.Process.myPid());
		// 设置是否为上报进程
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
		// A process whose name equals the package name is the main process; a null name, from a
		// failed read, is also treated as the main process, so reporting stays on.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));

		// 初始化Bugly
		/** 关闭启动时自动检查升级 */
		Beta.autoCheckUpgrade = false;
		/** 设置更新包的存放路径 */
		Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		/* 第三个参数为SDK调试模式开关，第四个参数为上报策略 */
		Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);
	}


	/**
	 * 获取进程号对应的进程名
	 *
	 * @param pid 进程号
	 * @return 进程名
	 */
	private static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			// The first line of /proc/<pid>/cmdline holds the process name, and trim() drops the
			// trailing NUL characters that the kernel pads it with.
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// Reached only after an exception, so any read failure gives null rather than throwing.
		return null;
	}

}
