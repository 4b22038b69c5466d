/*
 * Data holder for a project: its ID, title, description and picture, as strings that default to
 * "".
 */
package com.calnorio.bossline.modle;

/**
 * 项目
 * @ClassName: ProjectModel
 *
 */
public class ProjectModel {

	private String projectId="";
	private String projectTitle="";
	private String projectInfo="";
	private String projectPic="";

	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjectTitle() {
		return projectTitle;
	}
	public void setProjectTitle(String projectTitle) {
		this.projectTitle = projectTitle;
	}
	public String getProjectInfo() {
		return projectInfo;
	}
	public void setProjectInfo(String projectInfo) {
		this.projectInfo = projectInfo;
	}
	public String getProjectPic() {
		return projectPic;
	}
	public void setProjectPic(String projectPic) {
		this.projectPic = projectPic;
	}

}
