/*
 * Maps six JSON keys, phone, email, headimgurl, littlenews, nickname and desc, onto int fields
 * through Gson, with plain getters and setters and no checks.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * 自媒体认证信息
 *
 */
public class SelfMediaAuth
{
	/**
	 * Every field here is an int, so Gson accepts only numbers or numeric strings under these keys
	 * and fails the whole parse on other text; an absent key reads as 0.
	 */
	@SerializedName("phone")
	private int phoneNumber;
	
	@SerializedName("email")
	private int email;

	@SerializedName("headimgurl")
	private int headPortrait;

	@SerializedName("littlenews")
	private int microInfo;
	
	@SerializedName("nickname")
	private int nickname;
	
	@SerializedName("desc")
	private int profile;
	
	public int getEmail()
	{
		return email;
	}
	
	public int getHeadPortrait()
	{
		return headPortrait;
	}
	
	public int getMicroInfo()
	{
		return microInfo;
	}
	
	public int getNickname()
	{
		return nickname;
	}
	
	public int getPhoneNumber()
	{
		return phoneNumber;
	}
	
	public int getProfile()
	{
		return profile;
	}
	
	public void setEmail(int email)
	{
		this.email = email;
	}
	
	public void setHeadPortrait(int headPortrait)
	{
		this.headPortrait = headPortrait;
	}
	
	public void setMicroInfo(int microInfo)
	{
		this.microInfo = microInfo;
	}
	
	public void setNickname(int nickname)
	{
		this.nickname = nickname;
	}
	
	public void setPhoneNumber(int phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	
	public void setProfile(int profile)
	{
		this.profile = profile;
	}
}
