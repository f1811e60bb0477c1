/*
 * Records a card key as a BmobObject: when it expires, which BmobUser it is tied to and whether it
 * has been used, with plain accessors and no logic.
 */
package com.gardanex.codenote.httpservice.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;

public class CardKey extends BmobObject{
    public String kmExpirationTime;//卡密到期时间
    public BmobUser user;//用户
    /**
     * Boxed Boolean, so an unset flag reads back as null rather than false.
     */
    public Boolean useCardKey;//已使用


    public String getKmExpirationTime() {
        return kmExpirationTime;
    }

    public Boolean getUseCardKey() {
        return useCardKey;
    }

    public BmobUser getUser() {
        return user;
    }

    public void setKmExpirationTime(String kmExpirationTime) {
        this.kmExpirationTime = kmExpirationTime;
    }

    public void setUseCardKey(Boolean useCardKey) {
        this.useCardKey = useCardKey;
    }

    public void setUser(BmobUser user) {
        this.user = user;
    }
}
