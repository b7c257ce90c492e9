/*
 * Holds a user's profile as parsed by Gson: each field is filled from the JSON key in its
 * SerializedName annotation, or from the field's own name where it has none. Counters and flags
 * are plain ints and texts and image addresses are Strings, so a key missing from the JSON leaves
 * 0 or null. The getters and setters only read and write fields, with no checks or conversions.
 * The five status constants are not used inside this class.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * 个人资料
 *
 */
public class PersonalData
{
	/**
	 * 认证审核中
	 */
	public static final int CERTIFICATION_IN_PROGRESS = 0;
	
	/**
	 * 认证已通过
	 */
	public static final int CERTIFICATION_PASSED = 1;
	
	/**
	 * 认证被驳回
	 */
	public static final int CERTIFICATION_REJECTION = 2;
	
	/**
	 * 认证未完成
	 */
	public static final int CERTIFICATION_NOT_COMPLETED = 3;
	
	/**
	 * 未认证
	 */
	public static final int NO_CERTIFICATION = 4;
	
	/**
	 * Filled from key type; nothing here checks it against the certification constants, so any int
	 * the JSON carries is kept as is.
	 */
	@SerializedName("type")
	private int authType;
	
	@SerializedName("mess_num")
	private int messageNumber;
	
	@SerializedName("user_id")
	private int userId;
	
	@SerializedName("letter_num")
	private int privateLetterNumber;
	
	/**
	 * Read from is_relation as an int, not a boolean, so a JSON true or false under this key makes
	 * Gson fail the parse.
	 */
	@SerializedName("is_relation")
	private int isFollow;
	
	@SerializedName("articles_num")
	private int articleNumber;
	
	/**
	 * The JSON key is click_num; renaming the field is harmless only while this annotation keeps
	 * that key.
	 */
	@SerializedName("click_num")
	private int praiseNum;
	
	@SerializedName("little_news_num")
	private int microInfoNumber;
	
	/**
	 * headimgurl and mess_str_img are stored as the raw Strings received, and a missing key leaves
	 * null for code that loads the image.
	 */
	@SerializedName("headimgurl")
	private String headPortrait;
	
	@SerializedName("mess_str_img")
	private String messageHeadPortrait;
	
	@SerializedName("rela_num")
	private int followNumber;
	
	@SerializedName("fans_num")
	private int fansNumber;
	
	/**
	 * No annotation, so Gson reads the key nickname exactly; renaming this field changes the key
	 * it reads.
	 */
	private String nickname;
	
	@SerializedName("mess_str")
	private String messageContent;
	
	@SerializedName("desc")
	private String personalProfile;
	
	/**
	 * Read from key status; when the key is absent it stays 0, which has the same value as
	 * CERTIFICATION_IN_PROGRESS, so the number alone cannot tell those cases apart.
	 */
	private int status;
	
	public int getAuthType()
	{
		return authType;
	}
	
	public int getMessageNumber()
	{
		return messageNumber;
	}
	
	public int getUserId()
	{
		return userId;
	}
	
	public int getPrivateLetterNumber()
	{
		return privateLetterNumber;
	}
	
	public int getIsFollow()
	{
		return isFollow;
	}
	
	public int getArticleNumber()
	{
		return articleNumber;
	}
	
	public int getPraiseNum()
	{
		return praiseNum;
	}
	
	public int getMicroInfoNumber()
	{
		return microInfoNumber;
	}
	
	public String getHeadPortrait()
	{
		return headPortrait;
	}
	
	public String getMessageHeadPortrait()
	{
		return messageHeadPortrait;
	}
	
	public int getFollowNumber()
	{
		return followNumber;
	}
	
	public int getFansNumber()
	{
		return fansNumber;
	}
	
	public String getNickname()
	{
		return nickname;
	}
	
	public String getMessageContent()
	{
		return messageContent;
	}
	
	public String getPersonalProfile()
	{
		return personalProfile;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public void setAuthType(int authType)
	{
		this.authType = authType;
	}
	
	public void setMessageNumber(int messageNumber)
	{
		this.messageNumber = messageNumber;
	}
	
	public void setUserId(int userId)
	{
		this.userId = userId;
	}
	
	public void setPrivateLetterNumber(int privateLetterNumber)
	{
		this.privateLetterNumber = privateLetterNumber;
	}
	
	public void setIsFollow(int isFollow)
	{
		this.isFollow = isFollow;
	}
	
	public void setArticleNumber(int articleNumber)
	{
		this.articleNumber = articleNumber;
	}
	
	public void setPraiseNum(int praiseNum)
	{
		this.praiseNum = praiseNum;
	}
	
	public void setMicroInfoNumber(int microInfoNumber)
	{
		this.microInfoNumber = microInfoNumber;
	}
	
	public void setHeadPortrait(String headPortrait)
	{
		this.headPortrait = headPortrait;
	}
	
	public void setMessageHeadPortrait(String messageHeadPortrait)
	{
		this.messageHeadPortrait = messageHeadPortrait;
	}
	
	public void setFollowNumber(int followNumber)
	{
		this.followNumber = followNumber;
	}
	
	public void setFansNumber(int fansNumber)
	{
		this.fansNumber = fansNumber;
	}
	
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	
	public void setMessageContent(String messageContent)
	{
		this.messageContent = messageContent;
	}
	
	public void setPersonalProfile(String personalProfile)
	{
		this.personalProfile = personalProfile;
	}
	
	public void setStatus(int status)
	{
		this.status = status;
	}
}
