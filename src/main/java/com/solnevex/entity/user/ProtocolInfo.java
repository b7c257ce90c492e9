/*
 * Holds one protocol entry read by Gson: id from key id, the name from key name and the address
 * from key path, each stored as received.
 */
package com.solnevex.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * 协议信息
 *
 */
public class ProtocolInfo
{
	private int id;
	
	@SerializedName("name")
	private String protocolName;
	
	@SerializedName("path")
	private String url;
	
	public int getId()
	{
		return id;
	}
	
	public String getProtocolName()
	{
		return protocolName;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	
	public void setProtocolName(String protocolName)
	{
		this.protocolName = protocolName;
	}
	
	public void setUrl(String url)
	{
		this.url = url;
	}
}
