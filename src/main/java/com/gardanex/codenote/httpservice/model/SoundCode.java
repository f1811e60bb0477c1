/*
 * Describes an uploaded music work as a BmobObject: text details, a review flag, the audio file,
 * an icon, four image slots and a MyUser author. Every field is public and also has a plain getter
 * and setter, with no validation or derived values.
 */
package com.gardanex.codenote.httpservice.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class SoundCode extends BmobObject {

    /**
     * With the Bmob SDK, field names serve as column names, so renaming one, underscores included,
     * changes what is read and written.
     */
    public String sound_Code_Name;//作品名称

    /**
     * Boxed Boolean, so an unset review flag reads back as null rather than false.
     */
    public Boolean check;//审核
    public BmobFile file;//音乐文件
    public String sound_Code_Content;//描述
    public String sound_Code_Type;//音乐类型
    /**
     * Two separate size strings, sound_Code_Size and sound_Code_Size_Str; neither setter touches
     * the other, so code that changes one must set the other itself.
     */
    public String sound_Code_Size;//音乐大小
    public String sound_Code_Size_Str;//音乐大小

    public BmobFile sound_Code_Icon;
    /**
     * Four fixed image slots rather than a list, so a fifth image would need a new field plus its
     * getter and setter; unused slots stay null.
     */
    public BmobFile sound_Code_Image1;
    public BmobFile sound_Code_Image2;
    public BmobFile sound_Code_Image3;
    public BmobFile sound_Code_Image4;

    public MyUser author;//作者

    public String getSound_Code_Size_Str() {
        return sound_Code_Size_Str;
    }

    public void setSound_Code_Size_Str(String sound_Code_Size_Str) {
        this.sound_Code_Size_Str = sound_Code_Size_Str;
    }

    public String getSound_Code_Size() {
        return sound_Code_Size;
    }

    public Boolean getCheck() {
        return check;
    }


    public MyUser getAuthor() {
        return author;
    }

    public String getSound_Code_Content() {
        return sound_Code_Content;
    }

    public BmobFile getSound_Code_Icon() {
        return sound_Code_Icon;
    }

    public BmobFile getSound_Code_Image1() {
        return sound_Code_Image1;
    }

    public BmobFile getSound_Code_Image2() {
        return sound_Code_Image2;
    }

    public BmobFile getSound_Code_Image3() {
        return sound_Code_Image3;
    }

    public BmobFile getSound_Code_Image4() {
        return sound_Code_Image4;
    }

    public String getSound_Code_Name() {
        return sound_Code_Name;
    }

    public String getSound_Code_Type() {
        return sound_Code_Type;
    }

    public void setAuthor(MyUser author) {
        this.author = author;
    }


    public void setSound_Code_Size(String sound_Code_Size) {
        this.sound_Code_Size = sound_Code_Size;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public void setSound_Code_Content(String sound_Code_Content) {
        this.sound_Code_Content = sound_Code_Content;
    }

    public void setSound_Code_Icon(BmobFile sound_Code_Icon) {
        this.sound_Code_Icon = sound_Code_Icon;
    }

    public void setSound_Code_Image1(BmobFile sound_Code_Image1) {
        this.sound_Code_Image1 = sound_Code_Image1;
    }

    public void setSound_Code_Image2(BmobFile sound_Code_Image2) {
        this.sound_Code_Image2 = sound_Code_Image2;
    }

    public void setSound_Code_Image3(BmobFile sound_Code_Image3) {
        this.sound_Code_Image3 = sound_Code_Image3;
    }

    public void setSound_Code_Image4(BmobFile sound_Code_Image4) {
        this.sound_Code_Image4 = sound_Code_Image4;
    }

    public void setSound_Code_Name(String sound_Code_Name) {
        this.sound_Code_Name = sound_Code_Name;
    }

    public void setSound_Code_Type(String sound_Code_Type) {
        this.sound_Code_Type = sound_Code_Type;
    }

    public BmobFile getFile() {
        return file;
    }

    public void setFile(BmobFile file) {
        this.file = file;
    }
}
