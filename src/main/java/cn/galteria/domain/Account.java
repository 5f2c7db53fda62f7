/*
 * Holds an account name and password pair, set either through the two-argument constructor or the
 * setters; the no-argument constructor leaves both null.
 */
package cn.galteria.domain;

public class Account {
	private String Account; //账户名称
	private String Password; //密码
	
	
	
	public Account() {
		
	}
	public Account(String account, String password) {
	
		Account = account;
		Password = password;
	}
	public String getAccount() {
		return Account;
	}
	public String getPassword() {
		return Password;
	}
	public void setAccount(String account) {
		Account = account;
	}
	public void setPassword(String password) {
		Password = password;
	}
	
}
