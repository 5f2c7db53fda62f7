/*
 * Carries a session id and a name. Both are null after the no-argument constructor until their
 * setters run.
 */
package cn.galteria.domain;

/**
 * 用户信息得到的查询结果
 *
 */
public class UserInfo {
	private String SessionId;
	private String Name;
	
	public UserInfo() {
		
	}

	public String getSessionId() {
		return SessionId;
	}

	public String getName() {
		return Name;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public void setName(String name) {
		Name = name;
	}
	
	
}
