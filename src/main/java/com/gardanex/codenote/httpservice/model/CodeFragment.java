/*
 * Describes a shared code fragment as a BmobObject: its text fields, a review flag, a MyUser
 * author and a likes relation, with plain accessors only.
 */
package com.gardanex.codenote.httpservice.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobRelation;

public class CodeFragment extends BmobObject {

    public String title;//标题
    public String content;//内容
    public String plate;//版块
    /**
     * Boxed Boolean, so a fragment whose flag was never set reads back as null rather than false.
     */
    public Boolean check;//审核
    public MyUser author;//作者

    /**
     * A BmobRelation links many records instead of pointing at one, so likes are held as a
     * relation set rather than as a counter.
     */
    public BmobRelation likes;//点赞

    public Boolean getCheck() {
        return check;
    }

    public BmobRelation getLikes() {
        return likes;
    }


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


    public void setCheck(Boolean check) {
        this.check = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLikes(BmobRelation likes) {
        this.likes = likes;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
