/*
 * Data holder for a group: its strings, plus the list of GroupUserModel members. It is filled and
 * read through plain getters and setters. No method checks or changes a value.
 */
package com.calnorio.bossline.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组
 * @ClassName: GroupModel
 *
 */
public class GroupModel {

	/**
	 * Every string starts as "" rather than null, so a model that was never filled still reads as
	 * empty text.
	 */
	private String groupID="";
	private String iconUrl="";
	private String groupName="";
	private String barcode="";
	private String groupMangaer="";
	private String createUserID="";
	private String groupType="";
	private String createTime="";
	private String dialogID="";
	private String notes="";
	private String groupNotice="";
	private String groupText="";
	/**
	 * Starts as an empty list. getUsers hands out this list itself, so adding to the result
	 * changes the model, while setUsers stores the given list as is.
	 */
	private List<GroupUserModel> users=new ArrayList<GroupUserModel>();

	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getGroupMangaer() {
		return groupMangaer;
	}
	public void setGroupMangaer(String groupMangaer) {
		this.groupMangaer = groupMangaer;
	}
	public String getCreateUserID() {
		return createUserID;
	}
	public void setCreateUserID(String createUserID) {
		this.createUserID = createUserID;
	}
	public String getGroupType() {
		return groupType;
	}
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getDialogID() {
		return dialogID;
	}
	public void setDialogID(String dialogID) {
		this.dialogID = dialogID;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getGroupNotice() {
		return groupNotice;
	}
	public void setGroupNotice(String groupNotice) {
		this.groupNotice = groupNotice;
	}
	public String getGroupText() {
		return groupText;
	}
	public void setGroupText(String groupText) {
		this.groupText = groupText;
	}
	public List<GroupUserModel> getUsers() {
		return users;
	}
	public void setUsers(List<GroupUserModel> users) {
		this.users = users;
	}

}
