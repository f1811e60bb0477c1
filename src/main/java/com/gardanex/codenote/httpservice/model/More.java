/*
 * Pairs a version string with its update text as a BmobObject, with plain accessors and no logic.
 */
package com.gardanex.codenote.httpservice.model;

import cn.bmob.v3.BmobObject;

public class More extends BmobObject{

    public String version;//版本号
    public String updateContent;//更新内容


    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersion() {
        return version;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
