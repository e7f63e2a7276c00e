package com.fw315.chinazhi.model;

/**
 * The server's answer to login, register, password change and feedback: flag "Suc" or "Err" and
 * its message.
 */
public class LoginMessage {
	private String flag;
	private String message;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "LoginMessage [flag=" + flag + ", message=" + message + "]";
	}
}
