// Stand-in for QuickSDK's role info.
package com.quicksdk.entity;

/**
 * Every setter drops its value, unlike QuickSDK's class, which stores the role data.
 */
public class GameRoleInfo {
	public void setServerID(String value) {}
	public void setServerName(String value) {}
	public void setGameRoleName(String value) {}
	public void setGameRoleID(String value) {}
	public void setGameBalance(String value) {}
	public void setVipLevel(String value) {}
	public void setGameUserLevel(String value) {}
	public void setPartyName(String value) {}
	public void setRoleCreateTime(String value) {}
	public void setPartyId(String value) {}
	public void setGameRoleGender(String value) {}
	public void setGameRolePower(String value) {}
	public void setPartyRoleId(String value) {}
	public void setPartyRoleName(String value) {}
	public void setProfessionId(String value) {}
	public void setProfession(String value) {}
	public void setFriendlist(String value) {}
}
