/*
 * Holds a conversation's identity and display fields, together with the ID, body, type and read,
 * arrival and sync times of one message. Most fields match columns of the dialogs table. The
 * exceptions are dialogType, dialogDesc and upTime, which have no column there, and the table's
 * isDel, isDarao and isTop columns, which have no field here. Every field is a string that
 * defaults to empty, timestamps included.
 */
package com.calnorio.bossline.modle;

/**
 * 会话实体
 * @ClassName: DialogModel
 *
 */
public class DialogModel {
//	会话编号	dialogid	string	
//	图标	iconUrl	string	头像或群头像
//	类型	dialogType	string	
//	描述	dialogDesc	string	
	private String 	dialogID="";
	private String 	iconUrl="";
	private String 	dialogType="";
	private String 	dialogDesc="";
	
	   	/**
	   	 * userID and relateID map to the dialogs columns of the same names; this class does not
	   	 * tie either one to a user or group record.
	   	 */
	   	private String userID="";
	    private String 	relateID="";//系统会话关联编号
		
		private String 	dialogName="";//会话名称
		private String 	createTime="";
		private String 	topTime="";//设置为置顶的时间
		private String 	upTime="";//最后一条消息的时间
		 private String 	msgId="";
		 private String 	msgBody="";//消息体
		 private String 	msgType="";//消息类型
		 private String 	msgReadTime="";
		 private String 	msgArriveTime="";
		 /**
		  * Nothing here parses these timestamps, so comparing or sorting them depends on the
		  * format callers write.
		  */
		 private String 	msgSynchroTime="";
	
		 
		 
	/**
	 * The accessors do plain reads and writes with no checks. Passing null to a setter replaces
	 * the empty default, and the matching getter then returns null.
	 */
	public String getDialogType() {
			return dialogType;
		}
		public void setDialogType(String dialogType) {
			this.dialogType = dialogType;
		}
		public String getDialogDesc() {
			return dialogDesc;
		}
		public void setDialogDesc(String dialogDesc) {
			this.dialogDesc = dialogDesc;
		}
		public String getCreateTime() {
			return createTime;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getTopTime() {
			return topTime;
		}
		public void setTopTime(String topTime) {
			this.topTime = topTime;
		}
		public String getUpTime() {
			return upTime;
		}
		public void setUpTime(String upTime) {
			this.upTime = upTime;
		}
	public String getDialogID() {
		return dialogID;
	}
	public void setDialogID(String dialogID) {
		this.dialogID = dialogID;
	}
		 
	 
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
	public String getDialogName() {
		return dialogName;
	}
	public void setDialogName(String dialogName) {
		this.dialogName = dialogName;
	}

	public String getRelateID() {
		return relateID;
	}
	public void setRelateID(String relateID) {
		this.relateID = relateID;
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
		 
	
}
