/*
 * Carries one backed-up code entry, its text fields plus a link to the MyUser who wrote it, as a
 * BmobObject so the Bmob SDK can save and query it; each field has a plain getter and setter with
 * no checks.
 */
package com.gardanex.codenote.httpservice.model;

import cn.bmob.v3.BmobObject;

public class BackupCode extends BmobObject{
    public String title;//标题
    public String content;//内容
    public MyUser author;//作者
    public String plate;//版块


    public MyUser getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getPlate() {
        return plate;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(MyUser author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
