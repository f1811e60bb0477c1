/*
 * Holds one feedback record as a Bmob object: the message text, a contact email, the sending
 * MyUser, an attached BmobFile and a separate URL string. Every field is set and read through
 * plain accessors with no checks.
 */
package com.gardanex.codenote.bmob;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class FeedBack extends BmobObject {
    private String content;
    /**
     * Kept apart from tpUrl; setting one never updates the other.
     */
    private BmobFile tp;
    private String email;
    private MyUser user;
    private String tpUrl;

    public MyUser getUser() {
        return user;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }

    public void setTpUrl(String tpUrl) {
        this.tpUrl = tpUrl;
    }

    public String getTpUrl() {
        return tpUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTp(BmobFile tp) {
        this.tp = tp;
    }

    public BmobFile getTp() {
        return tp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
