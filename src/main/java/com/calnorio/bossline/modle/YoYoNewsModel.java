/*
 * Data holder for one YoYo news item tied to a user and a dialog, with date, title, type, picture,
 * description, link and main news ID. Every field is a string.
 */
package com.calnorio.bossline.modle;

/**
 * 呦呦新闻
 * @ClassName: YoYoNewsModel
 *
 */
public class YoYoNewsModel {

	/**
	 * All fields default to "", so only a setter given null makes a getter return null.
	 */
	private String newsID="";
	private String userID="";
	private String dialogID="";
	private String newsDate="";
	private String newsTitle="";
	private String newsType="";
	private String newsPic="";
	private String newsDic="";
	private String netUrl="";
	private String mainNewsID="";

	public String getNewsID() {
		return newsID;
	}
	public void setNewsID(String newsID) {
		this.newsID = newsID;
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
	public String getNewsDate() {
		return newsDate;
	}
	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}
	public String getNewsTitle() {
		return newsTitle;
	}
	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
	public String getNewsType() {
		return newsType;
	}
	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
	public String getNewsPic() {
		return newsPic;
	}
	public void setNewsPic(String newsPic) {
		this.newsPic = newsPic;
	}
	public String getNewsDic() {
		return newsDic;
	}
	public void setNewsDic(String newsDic) {
		this.newsDic = newsDic;
	}
	public String getNetUrl() {
		return netUrl;
	}
	public void setNetUrl(String netUrl) {
		this.netUrl = netUrl;
	}
	public String getMainNewsID() {
		return mainNewsID;
	}
	public void setMainNewsID(String mainNewsID) {
		this.mainNewsID = mainNewsID;
	}

}
