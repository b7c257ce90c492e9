/*
 * Holds self-media certification data exchanged through Gson: name, ID number and industry as
 * single fields, plus three image lists of URL strings under idcard_img_front, idcard_img_back and
 * img. Each list has a raw getter and a single-URL getter that returns the first element or null,
 * so callers wanting one picture need not check the size. Setters replace a whole list and store
 * the reference they are given.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自媒体认证上传的数据
 *
 */
public class SelfMediaAuthUploadData
{
	private int id;
	
	@SerializedName("truename")
	private String realName;
	
	/**
	 * A String rather than a number, so leading zeros and letters in the ID survive parsing.
	 */
	@SerializedName("idnumber")
	private String idCardNumber;
	
	@SerializedName("profession_id")
	private int industryId;
	
	@SerializedName("profession_name")
	private String industry;
	
	@SerializedName("idcard_img_front")
	private List<String> frontOfIDCardImgUrlList;
	
	@SerializedName("idcard_img_back")
	private List<String> backOfIDCardImgUrlList;
	
	@SerializedName("img")
	private List<String> holdingFrontOfIDCardImgUrlList;
	
	/**
	 * Returns the first back image URL; a null or empty list gives null instead of an
	 * IndexOutOfBoundsException, and extra entries are ignored, so a list of two URLs yields only
	 * the first.
	 */
	public String getBackOfIDCardImgUrl()
	{
		if(backOfIDCardImgUrlList != null && !backOfIDCardImgUrlList.isEmpty())
		{
			return backOfIDCardImgUrlList.get(0);
		}
		return null;
	}
	
	public List<String> getBackOfIDCardImgUrlList()
	{
		return backOfIDCardImgUrlList;
	}
	
	public String getFrontOfIDCardImgUrl()
	{
		if(frontOfIDCardImgUrlList != null && !frontOfIDCardImgUrlList.isEmpty())
		{
			return frontOfIDCardImgUrlList.get(0);
		}
		return null;
	}
	
	public List<String> getFrontOfIDCardImgUrlList()
	{
		return frontOfIDCardImgUrlList;
	}
	
	/**
	 * The same first-element rule applies to the img list: a list holding one URL returns it, and
	 * an empty one returns null.
	 */
	public String getHoldingFrontOfIDCardImgUrl()
	{
		if(holdingFrontOfIDCardImgUrlList != null && !holdingFrontOfIDCardImgUrlList.isEmpty())
		{
			return holdingFrontOfIDCardImgUrlList.get(0);
		}
		return null;
	}
	
	public List<String> getHoldingFrontOfIDCardImgUrlList()
	{
		return holdingFrontOfIDCardImgUrlList;
	}
	
	public int getId()
	{
		return id;
	}
	
	public String getIdCardNumber()
	{
		return idCardNumber;
	}
	
	public String getIndustry()
	{
		return industry;
	}
	
	public int getIndustryId()
	{
		return industryId;
	}
	
	public String getRealName()
	{
		return realName;
	}
	
	/**
	 * Stores the caller's list itself, so later changes to that list show through both the list
	 * getter and the single-URL getter.
	 */
	public void setBackOfIDCardImgUrlList(List<String> backOfIDCardImgUrlList)
	{
		this.backOfIDCardImgUrlList = backOfIDCardImgUrlList;
	}
	
	public void setFrontOfIDCardImgUrlList(List<String> frontOfIDCardImgUrlList)
	{
		this.frontOfIDCardImgUrlList = frontOfIDCardImgUrlList;
	}
	
	public void setHoldingFrontOfIDCardImgUrlList(List<String> holdingFrontOfIDCardImgUrlList)
	{
		this.holdingFrontOfIDCardImgUrlList = holdingFrontOfIDCardImgUrlList;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public void setIdCardNumber(String idCardNumber)
	{
		this.idCardNumber = idCardNumber;
	}
	
	public void setIndustry(String industry)
	{
		this.industry = industry;
	}
	
	public void setIndustryId(int industryId)
	{
		this.industryId = industryId;
	}
	
	public void setRealName(String realName)
	{
		this.realName = realName;
	}
}
