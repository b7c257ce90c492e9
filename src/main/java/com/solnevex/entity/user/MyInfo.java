/*
 * Row model for a personal page list shown with a multi-item adapter. Each of the four
 * constructors fixes itemType. ITEM_INFO wraps a PersonalData and always sets boldLine.
 * ITEM_FUNCTION is a named entry with an Activity class and its own needLogin flag. The two
 * ITEM_SPECIAL_FUNCTION constructors add a message or private-letter counter and always set
 * needLogin to true. Fields a constructor skips stay at their defaults.
 */
package com.solnevex.entity.user;

import android.app.Activity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyInfo implements MultiItemEntity {

    /**
     * The TYPE_ constants subdivide only ITEM_SPECIAL_FUNCTION rows. They share the values 0 and 1
     * with the ITEM_ constants, but the two sets are separate axes.
     */
    public static final int TYPE_MSG = 0;
    public static final int TYPE_PRIVATE_LETTER = 1;

    public static final int ITEM_INFO = 0;
    public static final int ITEM_FUNCTION = 1;
    public static final int ITEM_SPECIAL_FUNCTION = 2;

    private int itemType;

    private String name;
    private boolean boldLine;
    private Class<? extends Activity> clazz;

    /**
     * type is never set for ITEM_INFO or ITEM_FUNCTION rows, so it reads 0, which equals TYPE_MSG;
     * check itemType before trusting type.
     */
    private int type;
    private int msgNumber;
    private String msg;
    private String msgHeadPortrait;

    private int privateLetterNumber;

    private PersonalData personalData;

    /**
     * needLogin defaults to false, so ITEM_INFO rows report false unless setNeedLogin is called.
     */
    private boolean needLogin;

    /**
     * The info row has no name or Activity class, so getName and getClazz return null for it.
     */
    public MyInfo(PersonalData personalData) {
        this.itemType = ITEM_INFO;
        this.personalData = personalData;
        this.boldLine = true;
    }

    public MyInfo(String name, boolean boldLine, Class<? extends Activity> clazz, boolean needLogin) {
        this.itemType = ITEM_FUNCTION;
        this.name = name;
        this.boldLine = boldLine;
        this.clazz = clazz;
        this.needLogin = needLogin;
    }

    public MyInfo(String name, int msgNumber, String msgHeadPortrait, String msg, boolean boldLine, Class<? extends Activity> clazz) {
        this.itemType = ITEM_SPECIAL_FUNCTION;
        this.type = TYPE_MSG;
        this.name = name;
        this.msgNumber = msgNumber;
        this.msgHeadPortrait = msgHeadPortrait;
        this.msg = msg;
        this.boldLine = boldLine;
        this.clazz = clazz;
        this.needLogin = true;
    }

    /**
     * The private-letter row has no msg or msgHeadPortrait, and its msgNumber stays 0; only
     * privateLetterNumber carries its count.
     */
    public MyInfo(String name, int privateLetterNumber, boolean boldLine, Class<? extends Activity> clazz) {
        this.itemType = ITEM_SPECIAL_FUNCTION;
        this.type = TYPE_PRIVATE_LETTER;
        this.name = name;
        this.privateLetterNumber = privateLetterNumber;
        this.boldLine = boldLine;
        this.clazz = clazz;
        this.needLogin = true;
    }

    public Class<? extends Activity> getClazz() {
        return clazz;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgHeadPortrait() {
        return msgHeadPortrait;
    }

    public int getMsgNumber() {
        return msgNumber;
    }

    public String getName() {
        return name;
    }

    public PersonalData getPersonalData() {
        return personalData;
    }

    public int getPrivateLetterNumber() {
        return privateLetterNumber;
    }

    public int getType() {
        return type;
    }

    public boolean isBoldLine() {
        return boldLine;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setBoldLine(boolean boldLine) {
        this.boldLine = boldLine;
    }

    public void setClazz(Class<? extends Activity> clazz) {
        this.clazz = clazz;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgHeadPortrait(String msgHeadPortrait) {
        this.msgHeadPortrait = msgHeadPortrait;
    }

    public void setMsgNumber(int msgNumber) {
        this.msgNumber = msgNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setPersonalData(PersonalData personalData) {
        this.personalData = personalData;
    }

    public void setPrivateLetterNumber(int privateLetterNumber) {
        this.privateLetterNumber = privateLetterNumber;
    }

    public void setType(int type) {
        this.type = type;
    }
}
