/*
 * Stores a feedback message as a BmobObject, tying its text and contact email to the sending
 * MyUser along with an attached file and a separate URL string.
 */
package com.gardanex.codenote.httpservice.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class FeedBack extends BmobObject {

    public MyUser user;//留言用户
    public String content;//留言内容
    public String email;//邮箱
    /**
     * tp and tpUrl are set independently; nothing here keeps the URL in step with the file.
     */
    public BmobFile tp;
    public String tpUrl;

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public BmobFile getTp() {
        return tp;
    }

    public String getTpUrl() {
        return tpUrl;
    }

    public MyUser getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTp(BmobFile tp) {
        this.tp = tp;
    }

    public void setTpUrl(String tpUrl) {
        this.tpUrl = tpUrl;
    }

    public void setUser(MyUser user) {
        this.user = user;
    }
}
