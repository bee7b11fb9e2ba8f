/*
 * Checked exception that carries an integer error code, a separate detail message and an arbitrary
 * attached object; because it implements the code interface, its body can name those error
 * constants unqualified.
 */
package com.ralmevan.www.xfddy.manager;

/**
 * Description:异常处理类
 */

public class SFChatException extends Exception implements SFChatExceptionCode {
	private int errorCode;
	private String detailMessage;
	private Object obj;// 用于返回具体实体类对象

	public SFChatException() {
		super();
	}

	public SFChatException(String detailMessage) {
		super(detailMessage);
		this.detailMessage = detailMessage;
	}

	/**
	 * Here and in the Throwable-only constructor, detailMessage stays null and errorCode stays 0,
	 * so getDetailMessage can return null while getMessage does not.
	 */
	public SFChatException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public SFChatException(Throwable throwable) {
		super(throwable);
	}

	public SFChatException(String detaiMessage, int code) {
		super(detaiMessage);
		this.errorCode = code;
		this.detailMessage = detaiMessage;
	}

	public int getCode() {
		return errorCode;
	}

	public void setCode(int code) {
		this.errorCode = code;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
