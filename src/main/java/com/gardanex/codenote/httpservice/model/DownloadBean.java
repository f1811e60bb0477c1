/*
 * Holds the details of an available app update, all as strings, and builds them from a JSON string
 * in parse. Because versions stay strings, comparing them is left to the caller; Serializable lets
 * an instance be put in an Intent or Bundle.
 */
package com.gardanex.codenote.httpservice.model;

import android.content.Context;

import com.gardanex.codenote.widget.MToast;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.Decryptor;

/**
 * Desc: 版本更新信息实体类
 */

public class DownloadBean implements Serializable {

    public String versionCode;//版本号
    public String versionName;//版本名
    public String updateLog;//更新日志
    public String url;//更新包下载链接
    public String md5;//MD5



    /**
     * Reads each field with optString under keys read through Decryptor, copies them into a new
     * instance and returns it; malformed JSON lands in the catch, which logs the trace, shows the
     * error in a toast and returns null, so callers must check for null.
     */
    public static DownloadBean parse(Context context, String jsonStr) {


        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            String versionCode = jsonObject.optString(Decryptor.decode(""));
            String versionName = jsonObject.optString(Decryptor.decode(""));
            String updateLog = jsonObject.optString(Decryptor.decode(""));
            // replaceAll treats its first argument as a regular expression; every match in the log
            // becomes a line break for display.
            updateLog=updateLog.replaceAll(Decryptor.decode(""), "\n");
            String url = jsonObject.optString(Decryptor.decode(""));
            String md5 = jsonObject.optString(Decryptor.decode(""));

            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setVersionCode(versionCode);
            downloadBean.setVersionName(versionName);
            downloadBean.setUpdateLog(updateLog);
            downloadBean.setUrl(url);
            downloadBean.setMd5(md5);

            return downloadBean;
        } catch (Exception e) {
            e.printStackTrace();
            MToast.show(context,Decryptor.decode("")+e.toString());
            return null;
        }
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
