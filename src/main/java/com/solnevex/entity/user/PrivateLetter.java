/*
 * Carries one private-letter entry parsed by Gson. headimgurl, content, num, user_id and or_id
 * come from their annotated keys, while userName, nickname and time come from keys equal to the
 * field names. The six-argument constructor builds an entry locally and sets neither id, so both
 * stay 0 until setSenderId and setReceiverId are called.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * 私信信息
 *
 */
public class PrivateLetter
{
	private String userName;
	
	private String nickname;
	
	@SerializedName("headimgurl")
	private String headPortrait;
	
	@SerializedName("content")
	private String message;
	
	@SerializedName("num")
	private int number;
	
	/**
	 * Kept as the raw String from the JSON, with no parsing or format check.
	 */
	private String time;
	
	@SerializedName("user_id")
	private int senderId;
	
	@SerializedName("or_id")
	private int receiverId;
	
	public String getHeadPortrait()
	{
		return headPortrait;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public String getNickname()
	{
		return nickname;
	}
	
	public int getNumber()
	{
		return number;
	}
	
	public int getReceiverId()
	{
		return receiverId;
	}
	
	public int getSenderId()
	{
		return senderId;
	}
	
	public String getTime()
	{
		return time;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public void setHeadPortrait(String headPortrait)
	{
		this.headPortrait = headPortrait;
	}
	
	public void setMessage(String message)
	{
		this.message = message;
	}
	
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	
	public void setNumber(int number)
	{
		this.number = number;
	}
	
	public void setReceiverId(int receiverId)
	{
		this.receiverId = receiverId;
	}
	
	public void setSenderId(int senderId)
	{
		this.senderId = senderId;
	}
	
	public void setTime(String time)
	{
		this.time = time;
	}
	
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	
	/**
	 * This no-argument constructor is the one Gson can use to create instances while parsing.
	 */
	public PrivateLetter()
	{
		super();
	}
	
	public PrivateLetter(String userName, String nickname, String headPortrait, String message, int number, String time)
	{
		super();
		this.userName = userName;
		this.nickname = nickname;
		this.headPortrait = headPortrait;
		this.message = message;
		this.number = number;
		this.time = time;
	}
}
