/*
 * Extends GroupModel with a circleID string that starts empty rather than null.
 */
package com.calnorio.bossline.modle;

/**
 * 圈号实体Model
 * @ClassName: CircleGroupModel
 *
 */
public class CircleGroupModel extends GroupModel {

	private String circleID="";

	public String getCircleID() {
		return circleID;
	}

	public void setCircleID(String circleID) {
		this.circleID = circleID;
	}
	
}
