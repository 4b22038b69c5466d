/*
 * Data holder for one notice: ID, title, text, time, type, link and status, all kept as strings
 * with plain getters and setters.
 */
package com.calnorio.bossline.modle;

/**
 * 公告
 * @ClassName: NoticeModel
 *
 */
public class NoticeModel {

	/**
	 * Defaults are "" rather than null, so unset fields read as empty text.
	 */
	private String noticeID="";
	private String noticeTitle="";
	private String noticeInfo="";
	private String noticeTime="";
	private String noticeType="";
	private String noticeUrl="";
	private String status="";

	public String getNoticeID() {
		return noticeID;
	}
	public void setNoticeID(String noticeID) {
		this.noticeID = noticeID;
	}
	public String getNoticeTitle() {
		return noticeTitle;
	}
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	public String getNoticeInfo() {
		return noticeInfo;
	}
	public void setNoticeInfo(String noticeInfo) {
		this.noticeInfo = noticeInfo;
	}
	public String getNoticeTime() {
		return noticeTime;
	}
	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}
	public String getNoticeType() {
		return noticeType;
	}
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	public String getNoticeUrl() {
		return noticeUrl;
	}
	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
