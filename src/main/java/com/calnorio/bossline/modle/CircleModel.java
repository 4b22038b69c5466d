/*
 * Plain holder for one circle record, with one string field per column of the circle table that
 * DBHelper creates. All seven fields start as empty strings, so a getter returns null only if its
 * setter was given null.
 */
package com.calnorio.bossline.modle;

/**
 * 朋友圈实体
 * @ClassName: CircleModel
 *
 */
public class CircleModel {
	
	/**
	 * Each trailing Chinese comment describes the field declared just above it and gives the
	 * external name that field goes by.
	 */
	private String circleId="";
//	圈号编号	Circleid	string	
	private String dialogID="";
//	关联会话	dialogid	string	
	private String circleName="";
//	圈名称	circlename	string	
	private String circlepic="";
//	圈头像	circlepic	string	
	private String circledic="";
//	圈描述	circledic	string	
	private String relateGroupID="";
//	关联群组	relateGroupID	string	
	private String createTime="";
//	创建时间	createtime	string	
	public String getCircleId() {
		return circleId;
	}
	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}
	public String getDialogID() {
		return dialogID;
	}
	public void setDialogID(String dialogID) {
		this.dialogID = dialogID;
	}
	public String getCircleName() {
		return circleName;
	}
	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}
	public String getCirclepic() {
		return circlepic;
	}
	public void setCirclepic(String circlepic) {
		this.circlepic = circlepic;
	}
	public String getCircledic() {
		return circledic;
	}
	public void setCircledic(String circledic) {
		this.circledic = circledic;
	}
	public String getRelateGroupID() {
		return relateGroupID;
	}
	public void setRelateGroupID(String relateGroupID) {
		this.relateGroupID = relateGroupID;
	}
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * The creation time is an unparsed string, like its TEXT column, so its format is whatever the
	 * caller stores.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	
}
