/*
 * Holds role data that Gson fills by field name from the game's JSON in WeltaNiaApi.upRole, and
 * WeltaNiaPay extends it so orders carry it too. There are no setters, and any field missing from
 * the JSON stays null.
 */
package com.weltania.android.bean;

/**
 * 游戏角色
 *
 */
public class WeltaNiaRole {
	private String serverId;
	private String serverName;
	private String roleName;
	private String roleId;
	private String balance;
	private String vipLevel;
	private String roleLevel;
	private String partyName;
	private String createTime;
	private String partyId;
	private String rolePower;
	private Event roleEvent;

	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
	public String getRoleName() { return roleName; }
	public String getRoleId() { return roleId; }
	public String getBalance() { return balance; }
	public String getVipLevel() { return vipLevel; }
	public String getRoleLevel() { return roleLevel; }
	public String getPartyName() { return partyName; }
	public String getCreateTime() { return createTime; }
	public String getPartyId() { return partyId; }
	public String getRolePower() { return rolePower; }
	public Event getRoleEvent() { return roleEvent; }

	/**
	 * JSON values must match these lower-case names exactly, as with "create" in the test; Gson
	 * turns any other string into a null roleEvent.
	 */
	public enum Event { create, enter, levelUp }
}
