/*
 * Describes one shared code entry as a Bmob object: name, type, a size as text, the code content,
 * its author, a check flag, an attached file and a numeric size. Every field is set and read
 * through plain accessors with no validation or linking between fields.
 */
package com.gardanex.codenote.bmob;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class SoundCode extends BmobObject {
    private String sound_Code_Name;
    private String sound_Code_Type;
    /**
     * Held as a String, independent of the long size field below; neither setter updates the
     * other.
     */
    private String sound_Code_Size;
    private String sound_Code_Content;
    private MyUser author;
    /**
     * Boxed Boolean, so it can be null as well as true or false, and callers that unbox it must
     * handle null.
     */
    private Boolean check;
    private BmobFile file;
    /**
     * Primitive long, so an entry never given a size reads as 0.
     */
    private long size;


    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSound_Code_Content() {
        return sound_Code_Content;
    }

    public void setSound_Code_Content(String sound_Code_Content) {
        this.sound_Code_Content = sound_Code_Content;
    }

    public BmobFile getFile() {
        return file;
    }

    public void setFile(BmobFile file) {
        this.file = file;
    }

    public MyUser getAuthor() {
        return author;
    }

    public void setAuthor(MyUser author) {
        this.author = author;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public String getSound_Code_Name() {
        return sound_Code_Name;
    }

    public void setSound_Code_Name(String sound_Code_Name) {
        this.sound_Code_Name = sound_Code_Name;
    }

    public String getSound_Code_Type() {
        return sound_Code_Type;
    }

    public void setSound_Code_Type(String sound_Code_Type) {
        this.sound_Code_Type = sound_Code_Type;
    }

    public String getSound_Code_Size() {
        return sound_Code_Size;
    }

    public void setSound_Code_Size(String sound_Code_Size) {
        this.sound_Code_Size = sound_Code_Size;
    }

}
