/*
 * Extends BmobUser with the app's extra account columns for VIP state, traffic, an avatar and QQ
 * binding. BackupCode, CodeFragment, Comment, FeedBack and SoundCode point to it as their author
 * or sender.
 */
package com.gardanex.codenote.httpservice.model;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

public class MyUser extends BmobUser {
    public String download_ll;//流量
    public Boolean fengHao;
    /**
     * Expiry is kept as a String; nothing here parses it or checks it against vipStatus, so
     * callers must keep the two consistent.
     */
    public String vipExpirationTime;//会员到期时间
    public Boolean vipStatus;//会员状态

    public BmobFile icon;//头像
    /**
     * Boxed Boolean, so an account that never set it reads back null, which callers must treat
     * apart from false.
     */
    public Boolean loginQQ;//用来判断是否绑定QQ
    public String txUrl;

    public String qq;


    public String getDownload_ll() {
        return download_ll;
    }

    public Boolean getFengHao() {
        return fengHao;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public Boolean getVipStatus() {
        return vipStatus;
    }


    public BmobFile getIcon() {
        return icon;
    }

    public Boolean getLoginQQ() {
        return loginQQ;
    }

    public String getTxUrl() {
        return txUrl;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setDownload_ll(String download_ll) {
        this.download_ll = download_ll;
    }

    public void setFengHao(Boolean fengHao) {
        this.fengHao = fengHao;
    }

    public void setVipExpirationTime(String vipExpirationTime) {
        this.vipExpirationTime = vipExpirationTime;
    }

    public void setVipStatus(Boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setIcon(BmobFile icon) {
        this.icon = icon;
    }

    public void setLoginQQ(Boolean loginQQ) {
        this.loginQQ = loginQQ;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }
}
