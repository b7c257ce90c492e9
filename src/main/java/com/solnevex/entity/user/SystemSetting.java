/*
 * Holds a user's system settings as parsed by Gson, with each field taken from its annotated key
 * or, for id, from the key id, and exposed through plain getters and setters.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * 系统设置信息
 *
 */
public class SystemSetting
{
	private int id;
	
	@SerializedName("headimgurl")
	private String headPortrait;
	
	/**
	 * A bare int from key size; no range is enforced, and a missing key gives 0.
	 */
	@SerializedName("size")
	private int fontSize;
	
	@SerializedName("phone")
	private String phoneNumber;
	
	@SerializedName("is_push")
	private int isPush;
	
	/**
	 * Read from key is_remind as an int; like isPush it gets no boolean conversion, so callers
	 * compare numbers.
	 */
	@SerializedName("is_remind")
	private int reminderNumber;
	
	public int getFontSize()
	{
		return fontSize;
	}
	
	public String getHeadPortrait()
	{
		return headPortrait;
	}
	
	public int getId()
	{
		return id;
	}
	
	public int getIsPush()
	{
		return isPush;
	}
	
	public String getPhoneNumber()
	{
		return phoneNumber;
	}
	
	public int getReminderNumber()
	{
		return reminderNumber;
	}
	
	public void setFontSize(int fontSize)
	{
		this.fontSize = fontSize;
	}
	
	public void setHeadPortrait(String headPortrait)
	{
		this.headPortrait = headPortrait;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public void setIsPush(int isPush)
	{
		this.isPush = isPush;
	}
	
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	
	public void setReminderNumber(int reminderNumber)
	{
		this.reminderNumber = reminderNumber;
	}
}
