/*
 * Holds a person's profile (name, gender, birthday, id type and number, email, phone, country,
 * province and city) plus an appointment count and a total cost. Every accessor stores or returns
 * the value unchanged, so this class does not validate the id number, email or phone.
 */
package cn.galteria.domain;

import java.util.Date;

/**
 * 表示个人的基本信息
 *
 */
public class PersonalDetailInfo {
	private String Name;  //姓名
	/**
	 * Gender and IdType are single chars. When unset they hold the zero char, not a space or a
	 * letter, so a test for a missing value must compare against that.
	 */
	private char Gender; //性别
	private Date Birthday; //生日
	private char IdType; //证件类型
	private String IdNum; //证件号码
	private String Email; //电子邮箱
	private String MobilePhone; //手机号码
	private String Country; //国家
	private String Province; //省份
	private String City; //城市
	private int TotalCount; //预约总数目
	/**
	 * The total is a float, so a sum built from many fees can drift by small rounding errors.
	 */
	private float TotalCost; //预约总费用
	public String getName() {
		return Name;
	}
	public char getGender() {
		return Gender;
	}
	public Date getBirthday() {
		return Birthday;
	}
	public char getIdType() {
		return IdType;
	}
	public String getIdNum() {
		return IdNum;
	}
	public String getEmail() {
		return Email;
	}
	public String getMobilePhone() {
		return MobilePhone;
	}
	public String getCountry() {
		return Country;
	}
	public String getProvince() {
		return Province;
	}
	public String getCity() {
		return City;
	}
	public int getTotalCount() {
		return TotalCount;
	}
	public float getTotalCost() {
		return TotalCost;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setGender(char gender) {
		Gender = gender;
	}
	public void setBirthday(Date birthday) {
		Birthday = birthday;
	}
	public void setIdType(char idType) {
		IdType = idType;
	}
	public void setIdNum(String idNum) {
		IdNum = idNum;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public void setCity(String city) {
		City = city;
	}
	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
	public void setTotalCost(float totalCost) {
		TotalCost = totalCost;
	}
	
	
	
}
