/*
 * Data holder for a user's profile: ID, icon, names, phone number, area, notes, role type, added
 * time and company duty. Every field is a string, read and written through plain getters and
 * setters with no checks.
 */
package com.calnorio.bossline.modle;

/**
 * 用户
 * @ClassName: UserModel
 *
 */
public class UserModel {

	/**
	 * Each field starts as "", so a partly filled model still returns text for the rest.
	 */
	private String userID="";
	private String iconUrl="";
	private String nickName="";
	private String userName="";
	private String realName="";
	private String phoneNum="";
	private String area="";
	private String notes="";
	private String roleType="";
	private String addTime="";
	private String companyDuty="";

	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getRoleType() {
		return roleType;
	}
	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getCompanyDuty() {
		return companyDuty;
	}
	public void setCompanyDuty(String companyDuty) {
		this.companyDuty = companyDuty;
	}

}
