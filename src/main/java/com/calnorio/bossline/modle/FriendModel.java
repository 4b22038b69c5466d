package com.calnorio.bossline.modle;

/**
 * 好友
 * @ClassName: FriendModel
 *
 */
public class FriendModel extends UserModel {
	
//	星标	starFlag	string	
//	好友备注	remark	string	
	private String starFlag="";
	/**
	 * starFlag and remark map to the columns of the same name in myfriends.
	 */
	private String remark="";
	
	public String getStarFlag() {
		return starFlag;
	}
	public void setStarFlag(String starFlag) {
		this.starFlag = starFlag;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
