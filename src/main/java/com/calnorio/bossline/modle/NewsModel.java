/*
 * Data holder for one news item: ID, title, picture, time, link, type and status, all kept as
 * strings.
 */
package com.calnorio.bossline.modle;

/**
 * 新闻
 * @ClassName: NewsModel
 *
 */
public class NewsModel {

	/**
	 * Every field starts as "", so a getter returns null only after a setter was given null.
	 */
	private String newsID="";
	private String newsTitle="";
	private String newsPic="";
	private String newsTime="";
	private String newsUrl="";
	private String newsType="";
	private String status="";

	public String getNewsID() {
		return newsID;
	}
	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}
	public String getNewsTitle() {
		return newsTitle;
	}
	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
	public String getNewsPic() {
		return newsPic;
	}
	public void setNewsPic(String newsPic) {
		this.newsPic = newsPic;
	}
	public String getNewsTime() {
		return newsTime;
	}
	public void setNewsTime(String newsTime) {
		this.newsTime = newsTime;
	}
	public String getNewsUrl() {
		return newsUrl;
	}
	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}
	public String getNewsType() {
		return newsType;
	}
	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
