/*
 * Keeps one String array for each of Email, IdNum and MobilePhone. Each array is null until set,
 * and each setter keeps the caller's array itself.
 */
package cn.galteria.domain;

/**
 * 用于储存出错信息
 *
 */
public class ErrorInfo {
	private String[] Email;
	private String[] IdNum;
	private String[] MobilePhone;
	public String[] getEmail() {
		return Email;
	}
	public String[] getIdNum() {
		return IdNum;
	}
	public String[] getMobilePhone() {
		return MobilePhone;
	}
	public void setEmail(String[] email) {
		Email = email;
	}
	public void setIdNum(String[] idNum) {
		IdNum = idNum;
	}
	public void setMobilePhone(String[] mobilePhone) {
		MobilePhone = mobilePhone;
	}
	
}
