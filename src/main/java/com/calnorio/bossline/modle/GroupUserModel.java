/*
 * Adds group-specific data to the inherited user fields: the group the member belongs to, a
 * remark, and the name shown inside that group, each defaulting to empty.
 */
package com.calnorio.bossline.modle;

/**
 * 群组成员
 * @ClassName: GroupUserModel
 *
 */
public class GroupUserModel extends UserModel {
	private String remark="";
	private String inGroupName="";
	private String groupID="";
      
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getInGroupName() {
		return inGroupName;
	}
	public void setInGroupName(String inGroupName) {
		this.inGroupName = inGroupName;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

}
