/*
 * Stores one comment as a BmobObject, linking its text to the CodeFragment it belongs to and the
 * MyUser who wrote it; accessors only, no logic.
 */
package com.gardanex.codenote.httpservice.model;

import cn.bmob.v3.BmobObject;

public class Comment extends BmobObject {

    public String content;//内容
    public CodeFragment codeFragment;//关联的代码块
    public MyUser author;//评论的人


    public MyUser getAuthor() {
        return author;
    }

    public CodeFragment getCodeFragment() {
        return codeFragment;
    }

    public String getContent() {
        return content;
    }

    public void setAuthor(MyUser author) {
        this.author = author;
    }

    public void setCodeFragment(CodeFragment codeFragment) {
        this.codeFragment = codeFragment;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
