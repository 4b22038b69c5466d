/*
 * Plain holder for one row of the kefuyouyou table. Its twenty-one string fields carry exactly the
 * names of that table's twenty-one columns, so a row maps field by field. Every field defaults to
 * an empty string, and the accessors neither validate nor convert values.
 */
package com.calnorio.bossline.modle;

/**
 * 平台客服
 * @ClassName: KefuModel
 *
 */
public class KefuModel {
	
	/**
	 * Each trailing comment describes the field declared above it, giving a label and an external
	 * name. Those names can differ from the field name, as with Operators for operators.
	 */
	private String msgID="";
//	消息编号	msgID	string	
	private String userID="";
//	用户编号	userID	string	
	private String dialogID="";
//	群编号	dialogID	string	
	private String userLevel="";
//	等级	userLevel	string	
	private String headpic="";
//	用户头像	headpic	string	
	private String userName="";
//	用户名	userName	string	
	private String corp="";
//	单位	corp	string	
	private String duty="";
//	职务	duty	string	
	private String rmnum="";
//	热门经理人数	rmnum	string	
	private String gzdnum="";
//	热门工种数	gzdnum	string	
	private String xmnum="";
//	热门项目数	xmnum	string	
	private String popby="";
//	热度	popby	string	
	private String status="";
//	状态	status	string	
	private String operators="";
//	经办人	Operators	string	
	private String createDateTime="";
//	最后活动	LastMovement	string	
	private String friendId="";
//	申请人编号	FriendId	string	
	private String middleMan="";
//	相识人	MiddleMan	string	
	private String recommendId="";
//	推荐人	Recommend	string	
	private String projectId="";
//	项目ID	ProjectID	string	
	private String beanID="";
	/**
	 * corpId's description follows it. beanID, declared just before it, has none; message also
	 * holds a beanID column.
	 */
	private String corpId="";
//	组织编号	CorpId	string	
	
	
	public String getMsgID() {
		return msgID;
	}
	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getDialogID() {
		return dialogID;
	}
	public void setDialogID(String dialogID) {
		this.dialogID = dialogID;
	}
	public String getUserLevel() {
		return userLevel;
	}
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
	public String getHeadpic() {
		return headpic;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getCorp() {
		return corp;
	}
	public void setCorp(String corp) {
		this.corp = corp;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	/**
	 * rmnum, gzdnum, xmnum and userLevel hold numbers as strings, matching their varchar columns.
	 * Arithmetic needs parsing, and Integer.parseInt throws on the empty default.
	 */
	public String getRmnum() {
		return rmnum;
	}
	public void setRmnum(String rmnum) {
		this.rmnum = rmnum;
	}
	public String getGzdnum() {
		return gzdnum;
	}
	public void setGzdnum(String gzdnum) {
		this.gzdnum = gzdnum;
	}
	public String getXmnum() {
		return xmnum;
	}
	public void setXmnum(String xmnum) {
		this.xmnum = xmnum;
	}
	public String getPopby() {
		return popby;
	}
	public void setPopby(String popby) {
		this.popby = popby;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOperators() {
		return operators;
	}
	public void setOperators(String operators) {
		this.operators = operators;
	}
	/**
	 * createDateTime is stored as a string, in the field and its TEXT column alike, so ordering
	 * rows by it works only if callers store a format that sorts as text.
	 */
	public String getCreateDateTime() {
		return createDateTime;
	}
	public void setCreateDateTime(String createDateTime) {
		this.createDateTime = createDateTime;
	}
	public String getFriendId() {
		return friendId;
	}
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	public String getMiddleMan() {
		return middleMan;
	}
	public void setMiddleMan(String middleMan) {
		this.middleMan = middleMan;
	}
	public String getRecommendId() {
		return recommendId;
	}
	public void setRecommendId(String recommendId) {
		this.recommendId = recommendId;
	}
	public String getProjectId() {
		return projectId;
	}
	
	public String getBeanID() {
		return beanID;
	}
	public void setBeanID(String beanID) {
		this.beanID = beanID;
	}
	/**
	 * This setter sits apart from getProjectId, after the beanID accessors, but pairs with it like
	 * every other accessor here.
	 */
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getCorpId() {
		return corpId;
	}
	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	
}
