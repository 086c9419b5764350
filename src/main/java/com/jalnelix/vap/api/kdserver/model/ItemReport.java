package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * Report data with user profile fields; every value is stored as given, with no checks.
 */
public class ItemReport implements Serializable {

	/**
	 * 用户相片
	 */
	private List<String> imgArray;

	private String remark;

	/**
	 * 建立时间
	 */
	private String gmtCreate;

	/**
	 * 用户性别
	 */
	private int gender;

	/**
	 * 城市信息
	 */
	private String city;

	/**
	 * 用户年龄
	 */
	private String masterAge;

	/**
	 * 职业
	 */
	private String job;

	/**
	 * 用户头像
	 */
	private String headImg;

	/**
	 * 用户个人爱好
	 */
	private String hobby;
	
	/**
	 * 用户姓名
	 */
	private String masterSurName;

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param imgArray
	 *            the imgArray to set
	 */
	public void setImgArray(List<String> imgArray) {
		// Keeps the caller's list itself, so later changes to that list show through getImgArray;
		// null is accepted.
		this.imgArray = imgArray;
	}

	/**
	 * @return the imgArray
	 */
	public List<String> getImgArray() {
		return imgArray;
	}

	/**
	 * @param gmtCreate
	 *            the gmtCreate to set
	 */
	public void setGmtCreate(String gmtCreate) {
		// Creation time is held as text; nothing here parses or validates its format.
		this.gmtCreate = gmtCreate;
	}

	/**
	 * @return the gmtCreate
	 */
	public String getGmtCreate() {
		return gmtCreate;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public void setGender(int gender) {
		// gender is an int code, and this class defines no meaning for its values.
		this.gender = gender;
	}

	/**
	 * @return the gender
	 */
	public int getGender() {
		return gender;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param masterAge
	 *            the masterAge to set
	 */
	public void setMasterAge(String masterAge) {
		// Age is a String, not a number, so it is not range-checked.
		this.masterAge = masterAge;
	}

	/**
	 * @return the masterAge
	 */
	public String getMasterAge() {
		return masterAge;
	}

	/**
	 * @param job
	 *            the job to set
	 */
	public void setJob(String job) {
		this.job = job;
	}

	/**
	 * @return the job
	 */
	public String getJob() {
		return job;
	}

	/**
	 * @param headImg
	 *            the headImg to set
	 */
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	/**
	 * @return the headImg
	 */
	public String getHeadImg() {
		return headImg;
	}

	/**
	 * @param hobby
	 *            the hobby to set
	 */
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	/**
	 * @return the hobby
	 */
	public String getHobby() {
		return hobby;
	}
	
	/**
	 * @param masterSurName
	 *            the masterSurName to set
	 */
	public void setMasterSurName(String masterSurName) {
		this.masterSurName = masterSurName;
	}

	/**
	 * @return the masterSurName
	 */
	public String getMasterSurName() {
		return masterSurName;
	}
}
