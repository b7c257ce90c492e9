/*
 * Holds two counters read by Gson, readingVolume from key pv and fansNumber from key fans; both
 * stay 0 when their key is absent.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * 作品管理数据：阅读量与粉丝数
 *
 */
public class WorkManagementData
{
	@SerializedName("pv")
	private int readingVolume;
	
	@SerializedName("fans")
	private int fansNumber;
	
	public int getFansNumber()
	{
		return fansNumber;
	}
	
	public int getReadingVolume()
	{
		return readingVolume;
	}
	
	public void setFansNumber(int fansNumber)
	{
		this.fansNumber = fansNumber;
	}
	
	public void setReadingVolume(int readingVolume)
	{
		this.readingVolume = readingVolume;
	}
}
