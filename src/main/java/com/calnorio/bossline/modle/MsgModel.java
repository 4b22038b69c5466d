/*
 * Data holder for one message: the dialog, sender, IDs, body, type, times, status and payload, all
 * as strings. It is read and written only through its getters and setters.
 */
package com.calnorio.bossline.modle;

/**
 * 消息
 * @ClassName: MsgModel
 *
 */
public class MsgModel {

	/**
	 * All fields default to "", so unset values read as empty text rather than null, including the
	 * times, which are kept as text too.
	 */
	private String dialogID="";
	private String beanID="";
	private String userID="";
	private String msgId="";
	private String msgBody="";
	private String msgType="";
	private String msgReadTime="";
	private String msgArriveTime="";
	private String msgSynchroTime="";
	private String status="";
	private String operators="";
	private String msgPayload="";

	public String getDialogID() {
		return dialogID;
	}
	public void setDialogID(String dialogID) {
		this.dialogID = dialogID;
	}
	public String getBeanID() {
		return beanID;
	}
	public void setBeanID(String beanID) {
		this.beanID = beanID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getMsgId() {
		return msgId;
	}
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	public String getMsgBody() {
		return msgBody;
	}
	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}
	public String getMsgType() {
		return msgType;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public String getMsgReadTime() {
		return msgReadTime;
	}
	public void setMsgReadTime(String msgReadTime) {
		this.msgReadTime = msgReadTime;
	}
	public String getMsgArriveTime() {
		return msgArriveTime;
	}
	public void setMsgArriveTime(String msgArriveTime) {
		this.msgArriveTime = msgArriveTime;
	}
	public String getMsgSynchroTime() {
		return msgSynchroTime;
	}
	public void setMsgSynchroTime(String msgSynchroTime) {
		this.msgSynchroTime = msgSynchroTime;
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
	public String getMsgPayload() {
		return msgPayload;
	}
	public void setMsgPayload(String msgPayload) {
		this.msgPayload = msgPayload;
	}

}
